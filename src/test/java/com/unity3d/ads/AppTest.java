/*
 * Robolectric tests check the app's generated R table, its merged manifest permissions and its
 * application attributes against the resources loaded in a simulated Android runtime. The first
 * test walks every nested R class by reflection and hands each id to readable, which loads it the
 * way its resource type is used. The other two tests read PackageInfo and ApplicationInfo
 * directly. Each test instance fetches the application and its Resources once and shares them with
 * the helper.
 */
package com.unity3d.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /** A value for each attr, written as it would stand in a layout. */
  private static final Map<String, String> ATTR_VALUES = Map.of(
      "imageAspectRatioAdjust", "none", "imageAspectRatio", "1.5", "circleCrop", "true",
      "buttonSize", "wide", "colorScheme", "dark", "scopeUris", "scope",
      "adSize", "size", "adSizes", "sizes", "adUnitId", "unit");

  @Test
  public void everyIdInRResolvesToAReadableResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // Styleable int fields are indexes named Array_attr; splitting at the first underscore
        // only keeps later underscores in the attr part, so a field Foo_bar_baz with value 2 reads
        // Foo[2] and expects attr/bar_baz. The int[] arrays themselves are skipped.
        if (type == R.styleable.class) {
          if (field.getType() == int.class) {
            String[] parts = field.getName().split("_", 2);
            int attr = ((int[]) R.styleable.class.getField(parts[0]).get(null))[field.getInt(null)];
            assertEquals(field.getName(), "attr/" + parts[1],
                res.getResourceTypeName(attr) + "/" + res.getResourceEntryName(attr));
          }
          continue;
        }
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        // Resource names containing dots appear in R with underscores, so a style Theme.Ad must
        // match the field Theme_Ad.
        assertEquals(name, res.getResourceTypeName(id) + "/"
            + res.getResourceEntryName(id).replace('.', '_'));
        assertTrue(name, readable(type.getSimpleName(), field.getName(), id));
      }
    }
  }

  @Test
  public void appDeclaresAndRequestsTheC2dPermissionThatEachManifestNames() throws Exception {
    PackageManager pm = app.getPackageManager();
    PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
    for (String name : new String[] {
        com.quavoro.billing.Manifest.permission.C2D_MESSAGE,
        com.quavoro.googleplay.Manifest.permission.C2D_MESSAGE,
        com.quavoro.mnp.Manifest.permission.C2D_MESSAGE,
        com.quavoro.social.Manifest.permission.C2D_MESSAGE}) {
      // This holds only if each library's placeholder was replaced with the application's package
      // during manifest merging.
      assertEquals(app.getPackageName() + ".permission.C2D_MESSAGE", name);
      PermissionInfo declared = Arrays.stream(info.permissions)
          .filter(p -> p.name.equals(name)).findFirst().orElse(null);
      assertNotNull(name, declared);
      // The permission must be declared with signature protection, and the app must also request
      // it.
      assertEquals(PermissionInfo.PROTECTION_SIGNATURE, declared.getProtection());
      assertTrue(name, Arrays.asList(info.requestedPermissions).contains(name));
    }
  }

  @Test
  public void appStartsWithLabelIconAndThemeFromItsResources() {
    ApplicationInfo info = app.getApplicationInfo();
    // The label is checked both by resource id and by the text it loads.
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(res.getString(R.string.app_name),
        info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  private boolean readable(String type, String name, int id) {
    switch (type) {
      // A sample value from ATTR_VALUES is attached to the attr; a name missing from the map would
      // pass null.
      case "attr":
        AttributeSet set = Robolectric.buildAttributeSet()
            .addAttribute(id, ATTR_VALUES.get(name)).build();
        return app.obtainStyledAttributes(set, new int[] {id}).hasValue(0);
      case "style":
        // The style is applied to a fresh theme, so every style must define or inherit
        // windowBackground.
        return res.newTheme()
            .obtainStyledAttributes(id, new int[] {android.R.attr.windowBackground}).hasValue(0);
      case "drawable":
        return res.getDrawable(id, app.getTheme()) != null;
      case "layout":
        return LayoutInflater.from(app).inflate(id, null) != null;
      default:
        TypedValue value = new TypedValue();
        // Passing true resolves references, so the check fails only when the final value is
        // TYPE_NULL.
        res.getValue(id, value, true);
        return value.type != TypedValue.TYPE_NULL;
    }
  }
}
