// Small working stand-in for the MaterialFancyButton library (com.rilixtech.materialfancybutton,
// not served by the registry): the layouts use it as a plain button with android:text.
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MaterialFancyButton extends AppCompatButton {

    public MaterialFancyButton(Context context) {
        super(context);
    }

    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
