// Stand-in: GDT's portrait ad screen: the title in a text with an id, the description in a text
// without one, left of the buttons.
package com.qq.e.ads;

import android.widget.LinearLayout;

import stub.app.R;
import stub.network.StubAdActivity;

public class PortraitADActivity extends StubAdActivity {
    @Override
    protected void addTexts(LinearLayout root, LinearLayout row) {
        text(root, R.id.gdt_title, ad.title);
        text(row, 0, ad.description);
    }
}
