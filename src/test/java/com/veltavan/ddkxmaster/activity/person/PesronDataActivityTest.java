/*
 * Tests the profile-editing screen. The avatar row opens a popup whose buttons start a gallery
 * pick or a camera capture for a result. That result goes on to a crop request, and save sends the
 * nickname and picture and updates the preferences. choose and crop drive this chain through
 * Robolectric's result delivery, so tests call them in that order. The last test covers no change,
 * a picture that can't be written, a nickname alone and a failed save.
 */
package com.veltavan.ddkxmaster.activity.person;

import static com.veltavan.ddkxmaster.activity.person.PersonActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import app.belreria.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class PesronDataActivityTest extends StandInTest {

    /**
     * Builds and sets up a new editing screen on each call.
     */
    static PesronDataActivity_ open() {
        return Robolectric.buildActivity(PesronDataActivity_.class).setup().get();
    }

    /** Clicks a button of the avatar popup and answers the request it starts. */
    static ShadowActivity.IntentForResult choose(PesronDataActivity_ a, int button) {
        // The popup must show after the click and close after its button is clicked, before the
        // started request is read.
        assertTrue(a.uploadHeadLayout.performClick());
        assertTrue(a.avatarPopup.isShowing());
        a.avatarPopup.getContentView().findViewById(button).performClick();
        assertFalse(a.avatarPopup.isShowing());
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The crop request for the given picture answers the cropped bitmap. */
    static Bitmap crop(PesronDataActivity_ a, Uri picture) {
        // Reads the request started after the pick or capture result; it must be a crop of that
        // same picture.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        // The crop result carries a 150 by 150 bitmap in one colour under the "data" extra, which
        // is where the screen reads it.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        return cropped;
    }

    @Test
    public void pickedAndCroppedPictureIsSavedWithTheNicknameAndShownOnTheProfile() throws Exception {
        UserProfile user = login();
        // The profile screen is built before editing, so that resuming it later shows whether it
        // reads the saved values again.
        ActivityController<PersonActivity_> person = Robolectric.buildActivity(PersonActivity_.class).setup();
        PesronDataActivity_ a = open();
        assertEquals(user.getAccount(), a.accountView.getText().toString());

        ShadowActivity.IntentForResult pick = choose(a, R.id.btn_pick_photo);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap cropped = crop(a, picked);
        // assertSame proves that the head image shows the very bitmap the crop returned, not a
        // copy.
        assertSame(cropped, ((BitmapDrawable) a.headImage.getDrawable()).getBitmap());

        a.nicknameEdit.setText("王师傅");
        a.saveView.performClick();
        awaitToast("更新成功");
        SharedPreferences prefs = a.prefs;
        assertEquals("王师傅", prefs.getString("nickname", ""));
        String picUrl = prefs.getString("picUrl", "");
        // The saved picture URL points under /pic/ on the server at server.port(), so the upload
        // reached that server.
        assertTrue(picUrl, picUrl.startsWith("http://127.0.0.1:" + server.port() + "/pic/"));

        // Resuming the profile screen reloads the nickname and the avatar. The avatar loads
        // asynchronously, hence the await until it leaves the default drawable.
        person.pause().resume();
        assertEquals("王师傅", person.get().nicknameText.getText().toString());
        await(() -> shadowOf(person.get().avatarImage.getDrawable()).getCreatedFromResId()
                != R.drawable.ic_defaultavatar);
    }

    @Test
    public void takenPhotoGoesThroughTheCropRequest() throws Exception {
        login();
        PesronDataActivity_ a = open();
        ShadowActivity.IntentForResult take = choose(a, R.id.btn_take_photo);
        // A cancelled capture must start no crop.
        shadowOf(a).receiveResult(take.intent, Activity.RESULT_CANCELED, null);   // no photo: nothing to crop
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes to DCIM/Camera, under a name made of IMG_, fourteen digits and .jpg.
        assertTrue(output.getPath(), output.getPath().matches(".*/DCIM/Camera/IMG_\\d{14}\\.jpg"));
        // A successful capture returns no data, so the crop is requested for the output URI that
        // was given to the camera.
        shadowOf(a).receiveResult(take.intent, Activity.RESULT_OK, null);
        crop(a, output);
    }

    @Test
    public void saveSaysWhenNothingChangedSendsANicknameAloneAndReportsAFailure() throws Exception {
        login();
        prefs().edit().putString("nickname", "李师傅").commit();
        PesronDataActivity_ a = open();
        assertEquals("李师傅", a.nicknameEdit.getText().toString());
        a.saveView.performClick();
        awaitToast("未作出任何修改");
        // With external storage pointing at a path that doesn't exist, the cropped picture can't
        // be written, so save still reports no change.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent/storage"));   // a picture it can't write
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(a).receiveResult(choose(a, R.id.btn_pick_photo).intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop(a, picked);
        // Clears earlier toasts so that the await sees the new toast rather than the first one.
        ShadowToast.reset();
        a.saveView.performClick();
        awaitToast("未作出任何修改");

        // Keeping the URL stored before lets the test show that a nickname-only save leaves picUrl
        // alone.
        String picUrl = a.prefs.getString("picUrl", null);
        a.nicknameEdit.setText("赵师傅");
        a.saveView.performClick();
        awaitToast("更新成功");
        assertEquals("赵师傅", a.prefs.getString("nickname", ""));
        assertEquals(picUrl, a.prefs.getString("picUrl", null));

        // Port 1 makes the save fail, so the stored nickname stays the earlier one.
        System.setProperty("ddkxmaster.server", "http://127.0.0.1:1");
        a.nicknameEdit.setText("钱师傅");
        a.saveView.performClick();
        awaitToast("保存失败，请重试！");
        assertNotEquals("钱师傅", a.prefs.getString("nickname", ""));
    }
}
