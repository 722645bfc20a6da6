/*
 * Holds the emoji tables as static arrays shared through the companion object. keys and emojis are
 * parallel: the tag at index i is shown with the drawable at index i, so both arrays must keep the
 * same order and length, which is 25.
 */
package com.dravovio.shougong.util.kotlin.emoji

import com.dravovio.shougong.R

import kotlin.jvm.JvmField

class EmojiArrays {
    companion object {

        @JvmField
        val keys =
                arrayOf<String>("[亲亲]","[生病]","[得意]","[尴尬]",
                        "[可爱]","[流汗]","[调皮]","[淘气]",
                        "[飞吻]","[吐舌]","[憨笑]","[微笑]",
                        "[愉快]","[严肃]","[叹气]","[色色]",
                        "[惊呆]","[难受]","[哭]","[笑哭]",
                        "[生气]","[无语]","[大哭]","[呆滞]",
                        "[纠结]")

        /**
         * Must stay index-aligned with keys when an entry is added or reordered.
         */
        @JvmField
        val emojis = arrayOf<Int>(R.drawable.emoji_kiss,R.drawable.emoji_sick,R.drawable.emoji_proud,R.drawable.emoji_embarrassment,
                R.drawable.emoji_cutely,R.drawable.emoji_cold_sweat,R.drawable.emoji_naughty,R.drawable.emoji_mischief,
                R.drawable.emoji_throw_kiss,R.drawable.emoji_sticking_tongue,R.drawable.emoji_giggle,R.drawable.emoji_smile,
                R.drawable.emoji_happy,R.drawable.emoji_solemnity,R.drawable.emoji_suspirious,R.drawable.emoji_lasciviousness,
            R.drawable.emoji_stupefaction,R.drawable.emoji_sadness,R.drawable.emoji_lacrimation,R.drawable.emoji_smile_to_cry,
            R.drawable.emoji_angry,R.drawable.emoji_speechless,R.drawable.emoji_cry,R.drawable.emoji_stagnate,
            R.drawable.emoji_entanglement)

        /**
         * Has a single entry.
         */
        @JvmField
        val emojiTabs = arrayOf<Int>(R.drawable.emoji_tab_smile_checked)
    }
}
