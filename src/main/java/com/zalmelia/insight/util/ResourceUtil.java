/*
 * Resolves an id resource by name in the context's package; getIdentifier returns 0 when no such
 * name exists.
 */
package com.zalmelia.insight.util;

import android.content.Context;

public final class ResourceUtil {

    final public static int getResourceId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "id", context.getPackageName());
    }
}
