// Stand-in for com.mukesh:otpview's OtpView (not served): an EditText for a numeric code of
// ITEM_COUNT digits.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    /** The number of digits (boxes) of the code. */
    public static final int ITEM_COUNT = 6;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
    }
}
