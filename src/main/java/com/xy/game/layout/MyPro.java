/*
 * Reads a whole asset into a byte array, and lists a folder's asset entries as paths that start
 * with the folder name. Each prints the stack trace and returns null when an exception it catches
 * is raised.
 */
package com.xy.game.layout;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyPro {

	// 获取资源
	public static byte[] getBytesFromAssets(String fileName, Context context) {
		byte[] data = null;
		try (InputStream in = context.getResources().getAssets().open(fileName)) {
			// The asset is read to its end, which available() and a single read need not reach.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int length;
			// Reads 1024-byte chunks until read returns -1, so assets of any length are fully
			// copied.
			while ((length = in.read(buf)) != -1)
				out.write(buf, 0, length);
			data = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	// 获取文件夹下文件名字数组
	public static String[] getAssetsFile(String path, AssetManager am) {
		String[] files = null;

		try {
			files = am.list(path);
			CDebug.Print("getAssetsFile path=" + path + " len=" + files.length);
			for (int i = 0; i < files.length; i++) {
				// Entry "a.png" under path "img" becomes "img/a.png", a form AssetManager.open
				// accepts directly.
				files[i] = path + "/" + files[i];
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}

}
