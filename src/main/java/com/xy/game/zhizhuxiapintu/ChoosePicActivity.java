/*
 * Lists the image assets under pic and, when one is tapped, starts MainActivity with that asset's
 * path in the "path" extra.
 */
package com.xy.game.zhizhuxiapintu;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xy.game.layout.MyPro;

//选择拼图的图片
public class ChoosePicActivity extends ListActivity {

	private String[] mFiles;//assets中的图片, "pic/name"

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFiles = MyPro.getAssetsFile("pic", getAssets());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mFiles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, MainActivity.class);
		// The adapter shows mFiles in the same order, so position indexes the array directly.
		intent.putExtra("path", mFiles[position]);
		startActivity(intent);
	}
}
