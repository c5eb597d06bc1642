package com.zalmelia.insight.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtil {

    // Collects the views of the tree, each once: a view before its children.
    final public static List<View> flattenViewTree(View root) {
        // A non-group view, or a group with no children, gives a one-element list.
        ArrayList<View> views = new ArrayList<View>();
        views.add(root);
        if (!(root instanceof ViewGroup)) {
            return views;
        }

        ViewGroup rootGroup = (ViewGroup) root;

        for (int i = 0; i < rootGroup.getChildCount(); ++i) {
            View childView = rootGroup.getChildAt(i);
            // Example: a root with leaf children a and b gives [root, a, b].
            views.addAll(flattenViewTree(childView));
        }
        return views;
    }
}
