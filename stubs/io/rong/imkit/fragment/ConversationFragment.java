/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (host service, not
 * served): a plain support Fragment for the connected user's conversation with the target named
 * by its rong:// URI. It lists the messages the RongIM stand-in keeps for that conversation (so
 * they count as read) and has an input line whose Send sends a new message and shows it; without
 * a connection the send fails with a toast and the text stays.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationFragment extends Fragment {

    private Uri uri;
    private String type;
    private String targetId;
    private String title;
    private ArrayAdapter<String> adapter;

    public ConversationFragment() {
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = uri != null && uri.getLastPathSegment() != null
                ? uri.getLastPathSegment() : Conversation.ConversationType.PRIVATE.getName();
        targetId = uri != null ? uri.getQueryParameter("targetId") : null;
        title = uri != null ? uri.getQueryParameter("title") : null;

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) return;
                if (RongIM.getInstance().sendMessage(chat(), text) == null) {
                    Toast.makeText(v.getContext(), "发送失败：未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                input.setText("");
                showMessages();
            }
        });
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showMessages();
        return root;
    }

    /** Looked up each time: the connection may come after the screen. */
    private RongIM.Chat chat() {
        return RongIM.getInstance().getChat(type, targetId, title);
    }

    private void showMessages() {
        RongIM.Chat chat = chat();
        List<String> lines = new ArrayList<>();
        if (chat != null) {
            for (RongIM.Message message : chat.messages) {
                lines.add(RongIM.getInstance().displayName(message) + ": " + message.text);
            }
            RongIM.getInstance().markRead(chat);
        }
        adapter.clear();
        adapter.addAll(lines);
    }
}
