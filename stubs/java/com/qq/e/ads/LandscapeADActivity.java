// Stand-in: GDT's landscape ad screen, laid out as the portrait one.
package com.qq.e.ads;

public class LandscapeADActivity extends PortraitADActivity {
}
