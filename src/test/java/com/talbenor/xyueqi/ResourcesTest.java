/*
 * Robolectric tests that check the app's packaged resources against the generated R classes: the
 * application label and icon, that every R id resolves back to its own type and entry name, that
 * the update dialog layout inflates with the expected widget kinds and button labels, and that the
 * download notification layout accepts a title and progress through RemoteViews. All tests share
 * the application from the Robolectric runtime, and `text` reads button labels for the layout
 * checks.
 */
package com.talbenor.xyueqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationHasLabelAndIcon() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("xyueqi", info.loadLabel(app.getPackageManager()).toString());
        // The manifest icon must be exactly this drawable id, and getDrawable then proves the id
        // resolves to a loadable drawable.
        assertEquals(R.drawable.icon, info.icon);
        assertNotNull(app.getDrawable(info.icon));
    }

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        Resources res = app.getResources();
        // Both the app's R class and the library's R class are walked, so ids merged from the
        // library are checked too.
        for (Class<?> r : new Class<?>[] {R.class, org.cocos2dx.lib.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // R fields are static ints, so no instance is needed; a field of another type
                    // would make getInt throw and fail the test.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    // The nested class name such as "layout" must match the resource type and the
                    // field name its entry, so a stale or clashing id fails with `where` naming
                    // it.
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(where, field.getName(), res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void updateDialogInflatesWithItsViews() {
        View dialog = LayoutInflater.from(app).inflate(R.layout.umeng_update_dialog, null);
        assertTrue(dialog.findViewById(R.id.umeng_update_wifi_indicator) instanceof ImageView);
        assertTrue(dialog.findViewById(R.id.umeng_update_id_close) instanceof ImageButton);
        assertTrue(dialog.findViewById(R.id.umeng_update_content) instanceof TextView);
        assertTrue(dialog.findViewById(R.id.umeng_update_id_check) instanceof CheckBox);
        assertEquals(app.getString(R.string.UMUpdateNow), text(dialog, R.id.umeng_update_id_ok));
        assertEquals(app.getString(R.string.UMNotNow), text(dialog, R.id.umeng_update_id_cancel));
        assertEquals(app.getString(R.string.UMIgnore), text(dialog, R.id.umeng_update_id_ignore));
    }

    @Test
    public void downloadNotificationShowsTitleAndProgress() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.umeng_common_download_notification);
        views.setTextViewText(R.id.umeng_common_title, "xyueqi.apk");
        // Max 100 and progress 40 with indeterminate off, so the applied bar must report 40.
        views.setProgressBar(R.id.umeng_common_progress_bar, 100, 40, false);
        // apply inflates the layout into real views under a throwaway parent so their state can be
        // read back.
        View shown = views.apply(app, new FrameLayout(app));
        assertEquals("xyueqi.apk", ((TextView) shown.findViewById(R.id.umeng_common_title)).getText().toString());
        ProgressBar bar = shown.findViewById(R.id.umeng_common_progress_bar);
        assertEquals(40, bar.getProgress());
        assertEquals(app.getString(R.string.umeng_common_action_cancel),
                text(shown, R.id.umeng_common_rich_notification_cancel));
    }

    private static String text(View root, int id) {
        // A missing view or one that is not a Button throws here, which fails the calling test.
        return ((Button) root.findViewById(id)).getText().toString();
    }
}
