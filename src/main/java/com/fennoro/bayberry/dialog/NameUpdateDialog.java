/*
 * Plain dialog that only shows the name-update layout; it wires no input or buttons.
 */
package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fennoro.bayberry.R;

public class NameUpdateDialog extends Dialog {

    public NameUpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_name_update);
    }

}
