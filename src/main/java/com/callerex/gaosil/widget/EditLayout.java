/*
 * Inflates a labelled text field with a clear icon and a checkbox into this layout, fills them
 * from XML attributes, and offers text access that tolerates a missing field.
 */
package com.callerex.gaosil.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.callerex.gaosil.platform.R;

public class EditLayout extends RelativeLayout {
    private EditText editText;
    private AppCompatCheckBox checkBox;

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gsl_platform_gsl_element_layout, this);
        TextView tvLabel = findViewById(R.id.tvLabel);
        editText = findViewById(R.id.editText);
        checkBox = findViewById(R.id.checkBox);

        // Reads the initial text, label and checked state from the EditLayout styleable; the
        // checkbox defaults to unchecked, and the array is recycled only after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditLayout);
        editText.setText(typedArray.getString(R.styleable.EditLayout_el_editText));
        tvLabel.setText(typedArray.getString(R.styleable.EditLayout_el_label));
        checkBox.setChecked(typedArray.getBoolean(R.styleable.EditLayout_el_checked, false));

        View ivClear = findViewById(R.id.ivClear);
        // The clear icon empties the field but leaves the checkbox untouched.
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        typedArray.recycle();
    }

    /**
     * Returns an empty string rather than null when the field was not found in the inflated
     * layout.
     */
    public String getText() {
        if (editText == null) return "";
        else return editText.getText().toString();
    }

    public void setText(String text) {
        // Null becomes an empty string, so the field is cleared rather than handed null.
        if (text == null) text = "";
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void setInputType(int type) {
        if (editText != null) {
            editText.setInputType(type);
        }
    }
}
