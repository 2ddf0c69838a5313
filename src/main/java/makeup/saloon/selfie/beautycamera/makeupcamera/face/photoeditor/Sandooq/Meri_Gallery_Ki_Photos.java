/*
 * Shows the photos of the app's gallery folder in a three-column grid and lets the user open,
 * share or delete each one. loadPhotos fills the static photoFiles list on a background thread,
 * then builds a GalleryAdapter that reads that same list for counts, paths and thumbnails. Tapping
 * a cell opens ImageViewer. A long press opens a share menu placed at the cell; its delete entry
 * leads to a confirmation that removes the file, its list entry and its media store record. Every
 * action that works by index relies on photoFiles and the grid staying in step, which the delete
 * path keeps by notifying the adapter after removing an entry.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Sandooq;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.qlayu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Darwajhaaa.Meri_Main_Launcher_Activity;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Fishiback.FbMgr;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.ImageViewer;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.AdsMgr;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.AppUtil;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.GalleryPhoto;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.Log;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.SysHelper;

public class Meri_Gallery_Ki_Photos extends Activity {
    public static String logTag = "Meri_Gallery_Ki_Photos";
    public static Meri_Gallery_Ki_Photos instance = null;
    /**
     * Shared by the activity, the adapter and every dialog; grid positions index into it directly.
     * loadPhotos replaces it as a whole rather than adding to it.
     */
    public static List<GalleryPhoto> photoFiles = new ArrayList<GalleryPhoto>();
    /**
     * Cell size in pixels, computed once in onCreate and applied to each newly inflated grid cell.
     */
    public int columnWidth, itemHeight;
    public GridView gridView;
    public GalleryAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_photos);
        instance = this;
        
        // Three columns share the screen width minus 60dp of spacing. For example, with
        // screenWidth 1080 and dp2Px(60) giving 180, columnWidth is (1080 - 180) / 3 = 300.
        columnWidth = (Meri_Main_Launcher_Activity.screenWidth - AppUtil.dp2Px(60.0F)) / 3;
        // Height is four thirds of the width. Multiplying before dividing keeps precision in
        // integer math: 301 * 4 / 3 = 401, whereas 301 / 3 * 4 = 400.
        itemHeight = columnWidth * 4 / 3;
       	FbMgr.setContext(instance);
        
        // initLayout must run before loadPhotos, because the task's completion sets the adapter on
        // gridView.
        initLayout();
        loadPhotos();
	}

	
    private void initLayout() {
        Log.d(logTag, "## initLayout... ");

        ViewGroup vBack = (ViewGroup) findViewById(R.id.vBack);
        vBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        Button btClose = (Button) findViewById(R.id.btClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        
        gridView = (GridView) findViewById(R.id.gridGallery);
        gridView.setFastScrollEnabled(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	try {
            		// Any exception, such as a position no longer present in photoFiles, is
            		// swallowed and nothing opens.
            		String photoFile = photoFiles.get(position).getPath();
            		openPhotoViewer(position, photoFile);
            	} catch (Exception e) {
            	}
            }
        });
        
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        		showShareDialog(view, position);
        		// Returning true consumes the long press, so the ordinary item click does not also
        		// fire.
        		return true;
        	}
		});
    }

    /**
     * The position travels as a String extra, together with the path and the "Gallery" mode. A
     * failure to start the viewer is silently ignored.
     */
    public void openPhotoViewer(int position, String photoFile) {
    	try {
    		Intent intent = new Intent(instance, ImageViewer.class);
    		intent.putExtra("Mode", "Gallery");
    		intent.putExtra("Position", String.valueOf(position));
	    	intent.putExtra("PhotoFile", photoFile);
	    	startActivity(intent);
    	} catch (Exception e) {
    	}
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		Log.d(logTag, "### onStart().....");
	}

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(logTag, "### onPause().....");
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(logTag, "### onResume().....");

		ViewGroup layoutBanner = (ViewGroup) findViewById(R.id.adsLayout);
		AdsMgr.showAdsBanner(instance, layoutBanner);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply finishes this screen; returning true stops the event from going on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }


	/**
	 * A thin view over the static photoFiles list that keeps no copy of it. Changes to the list
	 * must therefore happen on the UI thread and be followed by notifyDataSetChanged.
	 */
	public class GalleryAdapter extends BaseAdapter {
	    private Context context;
	    private LayoutInflater inflater;
	    private DisplayImageOptions displayOptions;
        /**
         * When true, every cell shows its box overlay; it starts as false.
         */
        public boolean selectionMode = false;
	    
	    @Override
    	public Object getItem(int position) {
	    	// Returns the path string, not the GalleryPhoto object.
	    	return getPath(position);
    	}
	    public GalleryAdapter(Context c) {
	        context = c;
	        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Thumbnails are cached in memory only. They are decoded as RGB_565, which uses two
	        // bytes per pixel instead of four for ARGB_8888, halving bitmap memory.
	        displayOptions = new DisplayImageOptions.Builder()
	        	.cacheInMemory(true)
            	.cacheOnDisk(false)
	        	.bitmapConfig(Bitmap.Config.RGB_565)
	        	.build();
	    }
	
	    @Override
	    public int getCount() {
	    	return photoFiles.size();
	    }
	
	    public String getPath(int position) {
	    	return photoFiles.get(position).getPath();
	    }
	
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	
	    @Override
	    public View getView(int position, View view, ViewGroup parent) {
	    	final ViewHolder holder;
	        // A cell is inflated and sized only when no recycled view is offered. Recycled cells
	        // keep their size and carry their holder in the tag.
	        if (view == null) {
	            view = inflater.inflate(R.layout.gallery_item_shadow, null);
	            AbsListView.LayoutParams params = new AbsListView.LayoutParams(columnWidth, itemHeight);
	            view.setLayoutParams(params);
	            holder = new ViewHolder();
	            holder.photoView = (ImageView) view.findViewById(R.id.ivPhoto);
	            holder.boxView = (ImageView) view.findViewById(R.id.ivBox);
	            holder.progressBar = (ProgressBar) view.findViewById(R.id.prgBar);
	            view.setTag(holder);
	        } 
	        else {
	            holder = (ViewHolder) view.getTag();
	        }
	        // The image is tagged with its current position on every bind, including when a cell
	        // is recycled.
	        holder.photoView.setTag(position);

	        
	        // Selection mode
	        if (selectionMode) {
	        	holder.boxView.setVisibility(View.VISIBLE);
	        }
	        else {
	        	holder.boxView.setVisibility(View.GONE);
	        }
	        
	        // Load thumb photo
	        String photoFile = photoFiles.get(position).getPath();
	        ImageLoader.getInstance().displayImage("file://" + photoFile, holder.photoView, displayOptions, new SimpleImageLoadingListener() {
	            public void onLoadingStarted(String imageUri, View view) {
	            	super.onLoadingStarted(imageUri, view);
	            	holder.progressBar.setVisibility(View.VISIBLE);
	            	// Clears a recycled cell's old thumbnail so it is not shown while the new one
	            	// loads.
	            	holder.photoView.setImageDrawable(null);
	            }
	            
	            // The progress bar is hidden on every end state: complete, failed and cancelled.
	            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	            	holder.progressBar.setVisibility(View.GONE);
	            }

	            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	            	holder.progressBar.setVisibility(View.GONE);
	            }

	            public void onLoadingCancelled(String imageUri, View view) {
	            	holder.progressBar.setVisibility(View.GONE);
	            }
	        });
	        
	        return view;
	    }
	}public class ViewHolder {
	    /**
	     * Holds one cell's views, found once at inflation, so rebinding skips findViewById.
	     */
	    ImageView photoView, boxView;
	    ProgressBar progressBar;
	}
    public void loadPhotos() {
        Log.d(logTag, "## loadPhotos().....");
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... args) {
            	// Requests a garbage collection before scanning. The scan runs off the UI thread
            	// and replaces photoFiles.
            	System.gc();
            	photoFiles = AppUtil.getPicFiles(Meri_Main_Launcher_Activity.galleryFolder);
                // No bitmap is produced; the null passes through onPostExecute, and onPhotosLoaded
                // ignores it.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap image) {
                onPhotosLoaded(image);
            }

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the UI thread before the background work, showing the
                // loading spinner.
                showProgress("Loading...   ");
            }
            
            protected void onPhotosLoaded(Bitmap mypic) {
                hideProgress();
                
                // The adapter is rebuilt on the UI thread after each load, once the list has been
                // swapped.
                adapter = new GalleryAdapter(instance);
                gridView.setAdapter(adapter);
            }
        }.execute("");
    }

    /**
     * On API 14 and above, the path is scanned, and if the scanner reports a content URI for it,
     * that row is deleted through the content resolver. Older versions broadcast a media-mounted
     * intent for the path to trigger a rescan instead. Exceptions are ignored.
     */
    public void removeFromMediaStore(String photo) {
    	try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		        MediaScannerConnection.scanFile(instance, new String[] { photo }, null,
		            new MediaScannerConnection.OnScanCompletedListener() {
		                public void onScanCompleted(String path, Uri uri) {
		                	if (uri != null) {
	                			instance.getContentResolver().delete(uri, null, null);
		                	}
		                }
		        });
			}
			else {
				// Scan SD card again
		        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
		        		Uri.parse("file://" + photo)));
			}
		} catch (Exception e) {
		}
    }


    /**
     * Reuses the app_dialog layout as a yes/cancel prompt: No is hidden, Yes and Cancel are shown.
     * The position is fixed when the dialog is created.
     */
    public void showDeleteDialog(final int position) {
    	Log.d(logTag, "## showDeleteDialog().....");
    	final Dialog dialog = new Dialog(instance, R.style.dialog_style);
    	dialog.setContentView(R.layout.app_dialog);
    	
    	TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
    	tvTitle.setText(" Delete photo?");
    	
    	TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
    	tvMessage.setText("Are you sure to delete this photo ?");
    	tvMessage.setGravity(Gravity.LEFT);

    	Button btClose = (Button) dialog.findViewById(R.id.btClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.dismiss();
            }
        });
    	
        Button btOK = (Button) dialog.findViewById(R.id.btOK);
        btOK.setVisibility(View.VISIBLE);
        btOK.setText("Yes");
        btOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.dismiss();
            	
        		try {
	        		// Delete this photo
	        		String photo  = photoFiles.get(position).getPath();
                	File file = new File(photo);
	                // A false return from delete counts as an error only if the file still exists.
	                // A file that is already gone is treated as deleted, and removal continues.
	                if (!file.delete() && file.exists()) {
	                	Toast.makeText(instance, "Error occurred!", Toast.LENGTH_SHORT).show();
	                	return;
	                }
	                
	                // remove from array
	                photoFiles.remove(position);
	                
            		// Refresh adapter
	                adapter.notifyDataSetChanged();
	                
	                // Remove photo from mediastore
	                removeFromMediaStore(photo);
	                
	                Toast.makeText(instance, "Deleted", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
	                Toast.makeText(instance, "Error occurred!", Toast.LENGTH_SHORT).show();
				}
            }
        });

    	Button btNo = (Button) dialog.findViewById(R.id.btNo);	        
    	btNo.setVisibility(View.GONE);
        
    	Button btCancel = (Button) dialog.findViewById(R.id.btCancel);	        
    	btCancel.setVisibility(View.VISIBLE);
        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.dismiss();
            }
        });
        
        dialog.show();
    }
	

    /**
     * Long-press share menu for one photo. The path and position are captured when it opens, so
     * every entry acts on that photo.
     */
    protected void showShareDialog(View view, final int position) {
        // Show share menu dialog
        final Dialog shareDialog = new Dialog(this, R.style.dialog_style);
        shareDialog.setContentView(R.layout.menu_share_photo);
        shareDialog.setCanceledOnTouchOutside(true);

        final String photo = photoFiles.get(position).getPath();
        
        // Delete
        shareDialog.findViewById(R.id.vDelete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Opens the delete confirmation for the same position, then closes this menu.
            	showDeleteDialog(position);
                shareDialog.dismiss();
            }
        });
        
        // View
        shareDialog.findViewById(R.id.vView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	openPhotoViewer(position, photo);
                shareDialog.dismiss();
            }
        });

        // Instagram
        shareDialog.findViewById(R.id.vInsta).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDialog.dismiss();
                SysHelper.shareToInstagram(instance, photo);
            }
        });
        
        // G+
        View gPlus = shareDialog.findViewById(R.id.vGPlus);
        // The G+ entry is hidden and gets no listener.
        gPlus.setVisibility(View.GONE);
        
        // Facebook
        View facebook = shareDialog.findViewById(R.id.vFacebook);
        facebook.setVisibility(View.VISIBLE);
        facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           		shareDialog.dismiss();
				try {
					// Posting requires an existing FbMgr sign-in; otherwise the user only gets a
					// toast asking to log in.
					if (FbMgr.isSignedIn()) {
                        FbMgr.postPhotoToWall(photo, "Makeup Editor- Beauty Camera");
					}
					else {
    		    		Toast.makeText(instance, "Please login Facebook!", Toast.LENGTH_LONG).show();
    		    	}
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });
        
        // More
        shareDialog.findViewById(R.id.vMore).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SysHelper.sharePhotoChooser(instance, photo);
                shareDialog.dismiss();
            }
        });
        
        Button btClose = (Button) shareDialog.findViewById(R.id.btClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // Places the menu's top-left corner at the long-pressed cell's top-left screen
        // coordinates. With LEFT|TOP gravity, x and y are offsets from the screen's top-left
        // corner.
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        int[] location = new int[2]; 
        view.getLocationOnScreen(location);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = location[0];
        lp.y = location[1];
        shareDialog.show();
    }
	

    /**
     * Holds the spinner between showProgress and hideProgress.
     */
    private ProgressDialog progressDialog = null;
    private Dialog dialog = null;
    
	public void showProgress(String msg) {
        // A dialog that is already showing is reused with the new message; otherwise a new
        // indeterminate one is created.
        if (progressDialog == null || !progressDialog.isShowing()) {
        	progressDialog = new ProgressDialog(this);
        	progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null)
        	progressDialog.dismiss();
        // Cleared so that the next showProgress always creates a fresh dialog.
        progressDialog = null;
    }
}
