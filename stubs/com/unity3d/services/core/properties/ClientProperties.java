// Stand-in for Unity Ads' ClientProperties: the running Application.
package com.unity3d.services.core.properties;

import android.app.Application;

public class ClientProperties {

    public static Application getApplication() {
        try {
            // Gets the running application from the framework's ActivityThread by reflection,
            // while Unity's class returns the one stored by setApplication.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
