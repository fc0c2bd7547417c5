/*
 * Robolectric tests check the app's compiled resources against fixed expectations. They cover four
 * things: each generated R id maps back to its own qualified name, the application's label, icon
 * and theme point at the expected resources, the splash theme's attributes refer to the app's own
 * color and drawable, and the dev server is set to localhost:8081.
 */
package cn.valbefen.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Walks every nested R class (string, style, color and so on) and every static id field,
        // reading each value with getInt(null).
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                // R turns dots in style names into underscores, so Theme_App_SplashScreen is
                // expected as Theme.App.SplashScreen.
                if (type == R.style.class) {
                    name = name.replace('_', '.');
                }
                assertEquals("cn.valbefen.app:" + type.getSimpleName() + "/" + name,
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void applicationTakesLabelIconAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void splashThemeExtendsAppTheme() {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        assertEquals(R.color.colorPrimary, reference(theme, android.R.attr.colorPrimary));
        assertEquals(R.color.splashscreen_background, reference(theme, android.R.attr.windowSplashScreenBackground));
        assertEquals(R.drawable.splashscreen_logo, reference(theme, android.R.attr.windowSplashScreenAnimatedIcon));
    }

    @Test
    public void devServerIsLocal() {
        assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    }

    private static int reference(Resources.Theme theme, int attribute) {
        TypedValue value = new TypedValue();
        // With resolveRefs false, data holds the referenced resource id rather than the final
        // color, so tests compare ids.
        theme.resolveAttribute(attribute, value, false);
        return value.data;
    }
}
