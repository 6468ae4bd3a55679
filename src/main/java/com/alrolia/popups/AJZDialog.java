package com.alrolia.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrolia.popups.R;

/**
 * The app's alert dialog: optional title, a message and up to two buttons. Built with
 * {@link Builder}. A button runs its listener, if any, and then closes the dialog; a button given
 * no text is hidden.
 */
public class AJZDialog extends Dialog {

    private final Builder builder;

    protected AJZDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ajz_dialog);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView title = findViewById(R.id.ajz_dialog_title);
        title.setText(builder.title);
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        TextView message = findViewById(R.id.ajz_dialog_message);
        message.setText(builder.message);
        message.setGravity(builder.messageGravity);
        if (builder.message instanceof Spanned) {
            // Lets links inside the message (agreements) be clicked.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }

        bindButton(findViewById(R.id.ajz_dialog_negative), builder.negativeText, builder.negativeListener,
                DialogInterface.BUTTON_NEGATIVE);
        bindButton(findViewById(R.id.ajz_dialog_positive), builder.positiveText, builder.positiveListener,
                DialogInterface.BUTTON_POSITIVE);
    }

    private void bindButton(Button button, CharSequence text, OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int messageGravity = Gravity.CENTER;
        private CharSequence positiveText;
        private OnClickListener positiveListener;
        private CharSequence negativeText;
        private OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** A {@link Gravity} value for the message text; CENTER unless set. */
        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /** Same as {@link #setMessageGravity(int)}. */
        public Builder setGravity(int gravity) {
            return setMessageGravity(gravity);
        }

        /** A positive button that only closes the dialog. */
        public Builder setPositiveButton(CharSequence text) {
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** Sets the positive button's text and keeps its listener. */
        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /** A negative button that only closes the dialog. */
        public Builder setNegativeButton(CharSequence text) {
            return setNegativeButton(text, null);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** False keeps back and outside touches from closing the dialog. True by default. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** True by default; has effect only while the dialog is cancelable. */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AJZDialog create() {
            return new AJZDialog(this);
        }

        public AJZDialog show() {
            AJZDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
