package com.zalmelia.insight.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtil {

    // Collects the views of the tree; a group is added once for each of its children.
    final public static List<View> flattenViewTree(View root) {
        // A non-group view gives a one-element list, but a group with no children gives an empty
        // list, so it is not itself included.
        if (!(root instanceof ViewGroup)) {
            ArrayList<View> list = new ArrayList<View>();
            list.add(root);
            return list;
        }

        ArrayList<View> tmplist = new ArrayList<View>();
        ViewGroup rootVG = (ViewGroup) root;

        for (int i = 0; i < rootVG.getChildCount(); ++i) {
            View childView = rootVG.getChildAt(i);
            ArrayList<View> tmpList = new ArrayList<View>();
            // Example: a root with leaf children a and b gives [root, a, root, b].
            tmpList.add(root);
            tmpList.addAll(flattenViewTree(childView));
            tmplist.addAll(tmpList);
        }
        return tmplist;
    }
}
