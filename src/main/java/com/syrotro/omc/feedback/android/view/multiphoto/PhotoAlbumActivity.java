/*
 * Screen that groups every image in external media into albums by bucket display name and shows
 * them in a grid. Tapping an album starts PhotoActivity with that album and the caller's existing
 * picture count. When PhotoActivity returns with result code 2, its Intent is handed back
 * unchanged to this screen's caller and the screen finishes. Any other result leaves the user on
 * the album list.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.feedback.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册列表：按媒体库中的图片目录列出相册，选中一个相册后进入 PhotoActivity 多选照片，
 * 选好的照片（结果码2，"photoSelectedList"）原样返回给调用者。
 */
public class PhotoAlbumActivity extends Activity {

	private static final int PHOTO_REQUEST_CODE = 1;
	// PhotoActivity 确认选择时的结果码
	private static final int PHOTO_RESULT_CODE = 2;

	/**
	 * Filled once in onCreate before the adapter is set, then read by both the adapter and the
	 * click handler.
	 */
	private List<PhotoAibum> aibumList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiphoto_activity_photoalbum);
		aibumList = getPhotoAlbum();
		GridView albumGridView = (GridView) findViewById(R.id.album_gridview);
		albumGridView.setAdapter(new PhotoAlbumAdapter());
		albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PhotoAlbumActivity.this, PhotoActivity.class);
				// The album goes in as a Serializable extra, so PhotoActivity receives its own
				// copy holding every photo of that album.
				intent.putExtra("aibum", aibumList.get(position));
				// 已有的图片数量，和新选的照片一起计入上限
				intent.putExtra("count", getIntent().getIntExtra("count", 0));
				startActivityForResult(intent, PHOTO_REQUEST_CODE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_CODE && resultCode == PHOTO_RESULT_CODE) {
			setResult(PHOTO_RESULT_CODE, data);
			finish();
		}
	}

	/**
	 * 读取媒体库中的全部图片，按所在目录分成相册，相册及照片按添加时间由新到旧
	 */
	private List<PhotoAibum> getPhotoAlbum() {
		// LinkedHashMap keeps albums in the order their first photo is met. With the newest-first
		// query, albums are therefore ordered by their most recent image.
		Map<String, PhotoAibum> aibumMap = new LinkedHashMap<String, PhotoAibum>();
		String[] columns = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		// A null cursor, which the resolver may return, leaves the album list empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int photoID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				// Keyed by display name, so two folders that share a bucket name end up in one
				// album.
				PhotoAibum aibum = aibumMap.get(name);
				if (aibum == null) {
					aibum = new PhotoAibum(name);
					aibumMap.put(name, aibum);
				}
				aibum.getBitList().add(new PhotoItem(photoID, path));
			}
			cursor.close();
		}
		return new ArrayList<PhotoAibum>(aibumMap.values());
	}

	private class PhotoAlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return aibumList.size();
		}

		@Override
		public PhotoAibum getItem(int position) {
			return aibumList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Row views are recycled, but the child views are looked up again on every call
				// because no holder is kept.
				convertView = LayoutInflater.from(PhotoAlbumActivity.this).inflate(R.layout.multiphoto_photoalbum_item, null);
			}
			PhotoAibum aibum = getItem(position);
			// 相册封面取第一张照片的缩略图
			ImageView imageView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
			// get(0) always exists because an album is only created while its first photo is being
			// added. With the newest-first query, that photo is the newest in the album.
			imageView.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
					aibum.getBitList().get(0).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null));
			TextView nameTextView = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
			nameTextView.setText(aibum.getName() + "(" + aibum.getBitList().size() + ")");
			return convertView;
		}
	}
}
