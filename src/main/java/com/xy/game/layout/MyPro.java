package com.xy.game.layout;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class MyPro {

	// 获取资源
	public static byte[] getBytesFromAssets(String fileName, Context context) {
		byte[] data = (byte[]) null;
		try {
			InputStream in = context.getResources().getAssets().open(fileName);
			// The buffer is sized by available() and filled by a single read, which need not
			// return the whole asset.
			int lenght = in.available();
			data = new byte[lenght];
			in.read(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 获取文件夹下文件名字数组
	public static String[] getAssertsFile(String path, AssetManager am) {
		String[] files = null;

		try {
			// A null list result would throw here, outside the IOException catch.
			files = am.list(path);
			CDebug.Print("getAssertsFile path=" + path + " len=" + files.length);
			for (int i = 0; i < files.length; i++) {
				// Each name is prefixed with the folder so the entries can be opened directly.
				files[i] = path + "/" + files[i];
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

}
