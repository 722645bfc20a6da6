/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (host service,
 * not served): a plain support Fragment, declared in the app's conversationlist layout, that
 * lists the connected user's conversations the RongIM stand-in keeps (the other user's name and
 * the last message, latest first); a tap opens the conversation.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {

    private final List<RongIM.Chat> chats = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        list.setAdapter(adapter);
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.Chat chat = chats.get(position);
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                    if (t.getName().equals(chat.type)) type = t;
                }
                RongIM.getInstance().startConversation(getActivity(), type, chat.targetId(), chat.title());
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded each time, so messages sent in a conversation show on coming back.
        chats.clear();
        chats.addAll(RongIM.getInstance().getChats());
        List<String> lines = new ArrayList<>();
        for (RongIM.Chat chat : chats) {
            lines.add(chat.title() + "\n" + chat.messages.get(chat.messages.size() - 1).text);
        }
        adapter.clear();
        adapter.addAll(lines);
    }
}
