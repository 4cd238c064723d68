/*
 * A Robolectric shadow for Resources that changes only getIdentifier. It strips one leading '@'
 * from the name and passes the rest, with the type and package unchanged, to the real Resources
 * method.
 */
package hitech.innovationlauncher;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part: Android's getIdentifier takes a name such as "@drawable/phone", with the
 * leading '@' that the launcher's icon lookup writes, but Robolectric's resource table does not.
 * This drops the '@', as the platform does, and asks Robolectric's table.
 */
@Implements(Resources.class)
public class AtNameResources extends ShadowResources {
    /**
     * Robolectric injects the real Resources instance that this shadow is attached to.
     */
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // directlyOn calls the real method and bypasses this shadow, so the call does not come
        // back here; "@drawable/phone" goes through as "drawable/phone".
        return Shadow.directlyOn(resources, Resources.class, "getIdentifier",
                ClassParameter.from(String.class, name.startsWith("@") ? name.substring(1) : name),
                ClassParameter.from(String.class, defType), ClassParameter.from(String.class, defPackage));
    }
}
