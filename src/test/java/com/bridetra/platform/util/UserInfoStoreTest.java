/*
 * Runs UserInfoStore under Robolectric. The tests cover saving a UserInfo as an encrypted file
 * under external storage and loading it back, writing nothing when storage is removed, hiding the
 * soft keyboard, and reading the package name, label and channel meta-data. Before each test,
 * setUp points the shadowed external storage at one shared temp folder and deletes the saved file,
 * so every test starts with no stored login.
 */
package com.bridetra.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bridetra.platform.SdkInstance;
import com.bridetra.platform.model.UserInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoStoreTest {
	// UserInfoStore keeps the storage path it read first, so every test uses the same storage folder
	private static Path storage;

	private File userInfoFile;

	@Before
	public void setUp() throws IOException {
		// Only the first test creates the folder; every later test reuses the same path.
		if (storage == null) {
			storage = Files.createTempDirectory("storage");
		}
		// Points Environment's external storage directory at the temp folder before each test.
		ShadowEnvironment.setExternalStorageDirectory(storage);
		// The expected location of the saved file, relative to external storage; the tests read
		// and plant it directly.
		userInfoFile = new File(storage.toFile(), "bridetra/sdk/userInfo.txt");
		// Clears any file that an earlier test saved; delete just returns false when no file
		// exists.
		userInfoFile.delete();
	}

	private static UserInfo user(String uid, String userName) {
		UserInfo info = new UserInfo();
		info.setAppId("1001");
		info.setAppKey("key");
		info.setUid(uid);
		info.setToken("token-" + uid);
		info.setUserName(userName);
		info.setLoginType("phone");
		return info;
	}

	@Test
	public void savesEncryptedAndLoadsBack() throws IOException {
		// With storage mounted, a save is expected to write the file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserInfoStore.saveUserInfo(user("1", "first"));
		// The second save replaces the first, so every value checked below belongs to uid 42.
		UserInfoStore.saveUserInfo(user("42", "玩家"));

		assertTrue(UserInfoStore.hasUserInfoFile());
		String stored = new String(Files.readAllBytes(userInfoFile.toPath()), "UTF-8");
		// The raw bytes must not contain the Chinese user name, which shows the content is stored
		// encrypted.
		assertFalse(stored.contains("玩家"));
		UserInfo loaded = UserInfoStore.loadUserInfo();
		assertEquals("1001", loaded.getAppId());
		assertEquals("key", loaded.getAppKey());
		assertEquals("42", loaded.getUid());
		assertEquals("token-42", loaded.getToken());
		assertEquals("玩家", loaded.getUserName());
		assertEquals("phone", loaded.getLoginType());
	}

	@Test
	public void writesNothingUnmountedAndLoadsNullForBadFile() throws IOException {
		// With storage removed, the save must create no file, and loading must return null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		UserInfoStore.saveUserInfo(user("1", "first"));
		assertFalse(UserInfoStore.hasUserInfoFile());
		assertNull(UserInfoStore.loadUserInfo());

		// Creates the folder by hand so that a plain, unencrypted file can be planted where the
		// store looks.
		userInfoFile.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(userInfoFile)) {
			out.write("plain text");
		}
		// With plain text in the file, loading still returns null.
		assertNull(UserInfoStore.loadUserInfo());
	}

	@Test
	public void hidesKeyboardOfFocusedView() {
		// setup() takes the activity through create, start and resume, so its window and decor
		// view exist.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard while no view has focus.
		imm.showSoftInput(activity.getWindow().getDecorView(), 0);
		UserInfoStore.hideKeyboard(activity);
		// With no current focus, hideKeyboard leaves the keyboard showing.
		assertTrue(shadowOf(imm).isSoftInputVisible());

		EditText edit = new EditText(activity);
		activity.setContentView(edit);
		// Gives the activity a focused EditText, the case in which hideKeyboard must close the
		// keyboard.
		shadowOf(activity).setCurrentFocus(edit);
		imm.showSoftInput(edit, 0);
		UserInfoStore.hideKeyboard(activity);
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void readsAppIdentityAndKeepsChannelId() {
		Application app = RuntimeEnvironment.getApplication();
		// The Context is set on SdkInstance before the no-argument channel lookups are called.
		SdkInstance.getInstance().setContext(app);
		// The package of Robolectric's test application is expected to be com.bridetra.platform.
		assertEquals("com.bridetra.platform", UserInfoStore.getPackageName(app));
		// Before any meta-data is added, both channel lookups give null.
		assertNull(UserInfoStore.getChannelId());
		assertNull(UserInfoStore.getChannelName());

		Bundle meta = new Bundle();
		// The value is stored as an int, so the channel id is expected back as its decimal text
		// "10086".
		meta.putInt("DUOKUSDK_CHANNEL", 10086);
		meta.putString("DUOKUSDK_CHANNEL_NAME", "官方");
		// Edits the ApplicationInfo that the shadow package manager returns, so later lookups see
		// this meta-data and label.
		ApplicationInfo appInfo = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		appInfo.metaData = meta;
		// A non-localized label is set, which the label lookup is expected to report as "Game".
		appInfo.nonLocalizedLabel = "Game";
		assertEquals("Game", UserInfoStore.getAppLabel(app));
		assertEquals("10086", UserInfoStore.getChannelId());
		assertEquals("官方", UserInfoStore.getChannelName());

		// The meta-data changes after the first read, yet the answer stays "10086", so the channel
		// id is kept from its first lookup.
		meta.putString("DUOKUSDK_CHANNEL", "other");
		assertEquals("10086", UserInfoStore.getChannelId());
	}
}
