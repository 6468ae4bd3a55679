/*
 * Shows a chat list as a vertical RecyclerView filling a FrameLayout. While the list has no real
 * messages, it holds one placeholder row. addMessage takes out the placeholder, appends the
 * message, puts the placeholder back if the list is still empty, and scrolls to the last row. Each
 * chat row labels the sender according to role and ownership. Bracketed tokens in the message text
 * are replaced with images loaded from the app's assets.
 */
package com.callerex.gaosil.recordplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callerex.gaosil.recordplayer.R;
import com.wenhuayu.recyclerview.RecyclerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GslChatView extends FrameLayout {

    private final RecyclerView recyclerView;
    /**
     * The adapter holds both the placeholder row and the chat rows; the holder class passed to add
     * decides which layout renders each item.
     */
    private final RecyclerAdapter adapter = new RecyclerAdapter(this) ;

    /**
     * True only while the single placeholder row is the adapter's only item;
     * removeEmptyPlaceholder relies on this when it clears the whole adapter.
     */
    private boolean emptyShown ;

    public GslChatView(Context context) {
        this(context, null);
    }

    public GslChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundResource(R.drawable.gsl_record_player_chat_view_bg);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // SpaceDivider takes the vertical space first and the horizontal space second; both are
        // 8dp here.
        recyclerView.addItemDecoration(new SpaceDivider(dpToPx(8), dpToPx(8)));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With a null item animator, added and cleared rows change at once without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The adapter is empty at construction, so the list starts with the placeholder row.
        showEmptyPlaceholder();
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only item 0 gets a top offset, so there is 8dp above the first row and 8dp below every row,
     * and the gap between rows is never doubled.
     */
    private class SpaceDivider extends RecyclerView.ItemDecoration {

        private final int horizontalSpace;
        private final int verticalSpace;

        SpaceDivider(int verticalSpace, int horizontalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            if (itemPosition == 0) {
                outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
            } else {
                outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace);
            }
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
     */
    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Adds the placeholder only when the adapter has no items, so calling this after real messages
     * leaves them untouched.
     */
    private void showEmptyPlaceholder() {
        if (adapter.getItemCount() == 0) {
            adapter.add(EmptyMessageHolder.class, "还没有学员发言");
            emptyShown = true;
        }
    }

    /**
     * Clearing everything is correct here because, while emptyShown is true, the placeholder is
     * the only row.
     */
    private void removeEmptyPlaceholder() {
        if (emptyShown) {
            adapter.clear();
            emptyShown = false;
        }
    }

    /**
     * Only ChatMessage instances are appended; any other Message is dropped, and the placeholder
     * is restored if the list ends up empty.
     */
    public void addMessage(Message message) {
        removeEmptyPlaceholder();
        if (message instanceof ChatMessage) {
            adapter.add(ChatMessageHolder.class, (ChatMessage) message);
        }
        showEmptyPlaceholder();
        // The count is at least one here, either a message or the placeholder, so the scroll
        // target is never negative.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void reset() {
        removeEmptyPlaceholder();
        // Runs even when no placeholder was shown, removing all chat rows before the placeholder
        // is put back.
        adapter.clear();
        showEmptyPlaceholder();
    }

    public interface Message {
    }

    public interface ChatMessage extends Message {
        String getSenderName() ;
        boolean isMine() ;
        boolean isTeacher() ;
        String getContent() ;
    }

    /**
     * Shows the placeholder text in the row layout's root view, which this holder casts to
     * TextView.
     */
    private static class EmptyMessageHolder extends RecyclerAdapter.Holder<String> {
        @Override
        protected void onBindData(int i, String s) {
            ((TextView) itemView).setText(s);
        }

        protected EmptyMessageHolder(ViewGroup parent) {
            super(parent, R.layout.gsl_record_player_chat_item_empty);
        }
    }

    /**
     * Binds a chat message to a name line and a content line found by id in the message row
     * layout.
     */
    private static class ChatMessageHolder extends RecyclerAdapter.Holder<ChatMessage> {

        private TextView nameView ;
        private TextView contentView ;

        /**
         * 解析表情
         */
        private SpannableStringBuilder getFace(Context context, String str) {
            // Null or empty content gives an empty builder with no spans.
            if (str == null || TextUtils.isEmpty(str)) {
                return new SpannableStringBuilder(TextUtils.isEmpty(str) ? "" : str);
            }

            SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
            // A token of one to three characters in brackets, such as [ab], maps to the asset
            // gslRecface/ab.png; the pattern is compiled again on every call.
            Pattern pattern = Pattern.compile("\\[.{1,3}\\]");//正则表达式，匹配表情
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                String tempText = matcher.group();
                try {
                    String faceImageString = tempText.substring(1, tempText.length() - 1) + ".png";
                    Bitmap bitmap;
                    // try-with-resources closes the asset stream once the bitmap is decoded.
                    try (InputStream in = context.getAssets().open("gslRecface/" + faceImageString)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // The span covers the whole token, brackets included, so the picture is drawn
                    // in place of the token text.
                    spannableString.setSpan(new ImageSpan(context, bitmap), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e) {
                    // A token with no matching asset ends up here and stays as plain text; the
                    // loop goes on to the next match.
                    e.printStackTrace();
                }
            }
            return spannableString;
        }

        @Override
        protected void onBindData(int i, ChatMessage message) {
            // The teacher check comes before the mine check, so a teacher's own message still gets
            // the teacher label and start alignment.
            if (message.isTeacher()) {
                nameView.setGravity(Gravity.START);
                nameView.setTextColor(0xff00be7b);
                nameView.setText(String.format("[老师] %s", message.getSenderName()));
                contentView.setGravity(Gravity.START);
            } else if (message.isMine()) {
                // Own messages align both the name and the content to the end.
                nameView.setGravity(Gravity.END);
                nameView.setTextColor(0xff00be7b);
                nameView.setText(String.format("[我] %s", message.getSenderName()));
                contentView.setGravity(Gravity.END);
            } else {
                nameView.setGravity(Gravity.START);
                nameView.setTextColor(0xff5c6369);
                nameView.setText(message.getSenderName());
                contentView.setGravity(Gravity.START);
            }
            // Content passes through getFace so that emoticon tokens become images.
            contentView.setText(getFace(contentView.getContext(), message.getContent()));
        }

        protected ChatMessageHolder(ViewGroup parent) {
            super(parent, R.layout.gsl_record_player_chat_item_message);
            nameView = view(R.id.tv_name);
            contentView = view(R.id.tv_content);
        }
    }
}
