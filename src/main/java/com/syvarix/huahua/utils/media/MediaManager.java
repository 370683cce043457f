/*
 * Plays recorded audio from a URL through one shared MediaPlayer. It uses a locally cached copy
 * when one exists and otherwise downloads the file first. getInstance lazily creates the single
 * manager, and its constructor sets up the static player once. The completion and error listeners
 * reset the player so it can take a new data source, and every failure path in player resets it as
 * well. release frees the player and clears the singleton so the next getInstance starts afresh.
 */
package com.syvarix.huahua.utils.media;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaManager {

	private static final String TAG = "MediaManager";
	/**
	 * Static and shared by every instance; the constructor creates it only when null, so after
	 * release a new one is built.
	 */
	private static MediaPlayer player;
	private FileUtils fileUtils;

	private static MediaManager manager;

	private MediaManager() {

		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.reset();
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.reset();
					// Returning false also makes MediaPlayer call the completion listener, which
					// resets the player again.
					return false;
				}
			});
		}

		fileUtils = new FileUtils(1);
	}

	public static MediaManager getInstance() {
		if (manager == null) {
			manager = new MediaManager();
		}

		return manager;
	}

	private static final String URL = "url";
	private static final String PLAYER = "player";
	private static final String RECORDURL = "recordurl";

	/**
	 * 播放器播放录音 播放器在播放,就不播放了
	 */
	public void player(String url) {
		// A request made while audio is playing is dropped, not queued.
		if (player.isPlaying()) {
			Log.i(TAG, "MediaPlayer is playing……");
		} else {
			try {
				String recordUrl = Constants.getRecordUrl(url);
				TLog.e(TAG, "recordUrl :" + recordUrl);
				TLog.e(TAG, URL + " :" + url);
				// Both the existence check and the local path use the key from
				// Constants.getRecordUrl, while the download below fetches the original url into
				// that path. The next request for the same url then finds the file cached.
				boolean exist = fileUtils.exist(recordUrl);
				final String path = fileUtils.getFilePath(recordUrl);
				TLog.e(TAG, "path :" + path);
				if (exist) {
					TLog.e(TAG, "path 1111:" + path);
					player.setDataSource(path);
					TLog.e(TAG, "path player.setDataSource(path):" + player);
					player.prepare();
					TLog.e(TAG, "path player.prepare():" + player);
					player.start();
					TLog.e(TAG, "path player.start():" + player);
				} else {
					TLog.e(TAG, "path 222:" + path);
					HttpUtils httpUtils = new HttpUtils();
					TLog.e(TAG, "httpUtils :" + httpUtils);
					// Plays only after the download to path succeeds; on any failure the player is
					// reset.
					httpUtils.download(url, path, new RequestCallBack<File>() {
						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							// A second tap's download that ends during playback is ignored too.
							if (player.isPlaying())
								return;
							try {
								TLog.e(TAG,
										"download success : ResponseInfo"
												+ responseInfo);
								player.setDataSource(path);
								player.prepare();
								player.start();
							} catch (IOException e) {
								TLog.e(TAG,
										"no file IOException :" + e.getMessage());
								e.printStackTrace();
								player.reset();
							}
						}

						@Override
						public void onFailure(HttpException e, String msg) {
							TLog.e(TAG, "httpUtils onFailure :"
									+ "HttpException " + e.getMessage()
									+ "string :" + msg);
							player.reset();
						}
					});
				}
			} catch (IOException e) {
				e.printStackTrace();
				player.reset();
			}
		}
	}

	/**
	 * Fetches params[0] over HttpURLConnection and passes the response stream to
	 * fileUtils.saveFile; errors are only printed.
	 */
	private class AudioAsyncTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			try {
				URL url = new URL(params[0]);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				fileUtils.saveFile(conn.getInputStream());
				conn.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	public void release() {
		player.release();
		player = null;
		manager = null;
		fileUtils = null;
	}
}
