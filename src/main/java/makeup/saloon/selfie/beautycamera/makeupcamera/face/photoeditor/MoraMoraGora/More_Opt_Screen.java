/*
 * Builds the app's options screen. initLayout wires each row of the app_options layout, hides the
 * G+ and Instagram rows, and sets up the Facebook row from FbMgr's signed-in state. The Facebook
 * button starts login, and the result comes back either through onActivityResult or through the
 * AuthListener that onResume registers; both paths end in updateFacebookButton. The static
 * instance field, set in onCreate, is the Context the click handlers and callbacks use for toasts,
 * dialogs and intents. The other rows open the about dialog, help tips, the store page, an email
 * chooser, or in-app legal and privacy pages.
 */
package makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.MoraMoraGora;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.qlayu.R;

import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Darwajhaaa.Meri_Main_Launcher_Activity;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.Fishiback.FbMgr;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.YandiBros.Mera_Browser_Wala;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.AdsMgr;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.AppShare;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.Log;
import makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor.libabobandos.SysHelper;

public class More_Opt_Screen extends Activity {

	/**
	 * Static handle to the most recently created screen. Handlers and FbMgr callbacks use it as
	 * their Context, so it must be assigned before any of them can run.
	 */
	public static More_Opt_Screen instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Meri_Main_Launcher_Activity", "## onCreate ...");
        setContentView(R.layout.app_options);

        // onResume later hands this same reference to FbMgr, so it must point at the live screen.
        instance = this;
        initLayout();
    }

    /**
     * Looks up every row by id and attaches its behaviour. The results are used without null
     * checks, so the layout must contain each id used here.
     */
    public void initLayout() {
        Log.d("Meri_Main_Launcher_Activity", "## initLayout ... ");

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

        // Facebook fans       
        ViewGroup vFans = (ViewGroup) findViewById(R.id.vFbFans);
        vFans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SysHelper.showFacebookLike();
            }
        });
        
        // G+ fans        
        ViewGroup vGFans = (ViewGroup) findViewById(R.id.vGFans);
        vGFans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SysHelper.showGPlusLike();
            }
        });
        
     // G+     
        final ViewGroup vPlus = (ViewGroup) findViewById(R.id.vGPlus);
        final TextView tvGPlus = (TextView) findViewById(R.id.tvGPlus);
        final Button btGPlus = (Button) findViewById(R.id.btGPlus);
        Button btGShare = (Button) findViewById(R.id.btGShare);
        
        // The G+ row and all its controls are hidden and get no listeners.
        vPlus.setVisibility(View.GONE);
        tvGPlus.setVisibility(View.GONE);
        btGPlus.setVisibility(View.GONE);
        btGShare.setVisibility(View.GONE);
        
        // Facebook        
        final ViewGroup vFacebook = (ViewGroup) findViewById(R.id.vFacebook);
        final TextView tvFacebook = (TextView) findViewById(R.id.tvFacebook);
        final Button btFacebook = (Button) findViewById(R.id.btFacebook);
        final Button btFbShare = (Button) findViewById(R.id.btFbShare);
        
        vFacebook.setVisibility(View.VISIBLE);

        // The Facebook row's state is read once here. Later changes come only through the button
        // handler, onActivityResult and the login listener.
        if (FbMgr.isSignedIn()) {
        	tvFacebook.setText(FbMgr.getUserName());
        	btFacebook.setText("Logout");
        	btFbShare.setVisibility(View.VISIBLE);
        }
        else {
        	tvFacebook.setText("Facebook");
        	btFacebook.setText("Login");
        	btFbShare.setVisibility(View.GONE);
        }
        
        btFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// A missing connection blocks both login and logout. A signed-in user is signed
            	// out at once and the row is reset inline, because updateFacebookButton only
            	// handles the signed-in case.
            	if (SysHelper.hasInternet() == false) {
                    Toast.makeText(instance, "No Internet connection", Toast.LENGTH_SHORT).show();
            	}
            	else if (FbMgr.isSignedIn()) {
            		FbMgr.signOut();
                	tvFacebook.setText("Facebook");
                	btFacebook.setText("Login");
                	btFbShare.setVisibility(View.GONE);
        		}
        		else {
        			// This only starts the login flow. The row is updated later, when the result
        			// arrives through onActivityResult or onLoginComplete.
        			FbMgr.startAuthor();
        		}
            	
            }
        });
        
        btFbShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (SysHelper.hasInternet() == false) {
                    Toast.makeText(instance, "No Internet connection", Toast.LENGTH_SHORT).show();
            	}
            	else {
            	    String redirectUrl = "https://play.google.com/store/apps/details?id=makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor";
            	    // Posts a wall share with the app title as text, linking to the app's store
            	    // page.
            	    FbMgr.shareOnWall("Makeup Editor- Beauty Camera", redirectUrl);
            	}
            }
        });
        
        // Instagram        
        final ViewGroup vInsta = (ViewGroup) findViewById(R.id.vInsta);
        final TextView tvInsta = (TextView) findViewById(R.id.tvInsta);
        final Button btInsta = (Button) findViewById(R.id.btInsta);
        
        // The Instagram row is hidden like the G+ row and gets no listener.
        vInsta.setVisibility(View.GONE);
        tvInsta.setVisibility(View.GONE);
        btInsta.setVisibility(View.GONE);

        ViewGroup vAbout = (ViewGroup) findViewById(R.id.vAbout);
        vAbout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAboutDialog();
            }
        });
        
        
        ViewGroup vHelp = (ViewGroup) findViewById(R.id.vHelp);
        vHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes this screen as the context for the launcher's static help dialog.
                Meri_Main_Launcher_Activity.showHelpTipsDialog(instance);
            }
        });
        
        ViewGroup vRateUs = (ViewGroup) findViewById(R.id.vRateUs);
        vRateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = "market://details?id=makeup.saloon.selfie.beautycamera.makeupcamera.face.photoeditor";
                SysHelper.openMarketStore(url);

            }
        });
        
        ViewGroup vMoreApps = (ViewGroup) findViewById(R.id.vMoreApps);
        vMoreApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        
        ViewGroup vContact = (ViewGroup) findViewById(R.id.vContact);
        vContact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the message through a chooser rather than a fixed mail app. Any exception
                // while building or starting the intent is caught and only printed.
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Makeup Editor support");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "...");
                    
                    instance.startActivity(Intent.createChooser(intent, "Send Message"));
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        ViewGroup vLegal = (ViewGroup) findViewById(R.id.vLegal);
        vLegal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The browser screen receives a page key under "WebUrl", not an address. The
                // privacy row uses the same pattern with a different key.
                Intent webIntent = new Intent(instance, Mera_Browser_Wala.class);
                webIntent.putExtra("WebUrl", "LegalNotices");
                startActivity(webIntent);
            }
        });
        ViewGroup vPrivacy = (ViewGroup) findViewById(R.id.vPrivacy);
        vPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent webIntent = new Intent(instance, Mera_Browser_Wala.class);
                webIntent.putExtra("WebUrl", "PrivacyPolicy");
                startActivity(webIntent);
                
                // Opening the privacy page also resets AppShare's shared state and shows a
                // message, but only when isGold returns false.
                if (!Meri_Main_Launcher_Activity.isGold()) {
                    Log.showMsg("Shared reset!");
                    AppShare.resetShared();
                }

            }
        });

        ViewGroup vReset = (ViewGroup) findViewById(R.id.vReset);
        vReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                	Toast.makeText(instance, "Done", Toast.LENGTH_LONG).show();
            }
        });
    }
    

    /**
     * Builds a fresh dialog from about_dialog on each call; its own close button dismisses it.
     */
    public void showAboutDialog() {
        Log.d("Meri_Main_Launcher_Activity", "## showAboutDialog ... ");
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        dialog.setContentView(R.layout.about_dialog);

        Button btClose = (Button) dialog.findViewById(R.id.btClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


	@Override
	protected void onStart() {
		super.onStart();
		Log.d("Meri_Main_Launcher_Activity", "### onStart().....");
	}

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Meri_Main_Launcher_Activity", "### onPause().....");
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Meri_Main_Launcher_Activity", "### onResume().....");
		
        // The context and listener are set again on every resume, so FbMgr's callbacks reach this
        // screen whenever it is in the foreground.
        FbMgr.setContext(instance);
        FbMgr.setAuthListener(new FbMgr.AuthListener() {
			@Override
			public void onLoginComplete(String userName) {
				// Complete. login OK !

				Toast.makeText(instance, "Welcome " + userName, Toast.LENGTH_SHORT).show();
				// Switches the row to the signed-in state: user name, Logout, and a visible share
				// button.
				updateFacebookButton();
			}
	    	
			@Override
			public void onLoginFailed(String userName) {
				Toast.makeText(instance, "Login Failed", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onPostComplete(boolean uploaded, String photoId) {
				// Shows photoId as the toast text, whatever the value of uploaded.
				Toast.makeText(instance, photoId, Toast.LENGTH_SHORT).show();
			}
        });
        
        // To show the adds Banner.
        ViewGroup layoutBanner = (ViewGroup) findViewById(R.id.adsLayout);
        // The banner is attached to adsLayout again on each resume.
        AdsMgr.showAdsBanner(instance, layoutBanner);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d("Meri_Main_Launcher_Activity","# onActivityResult");
		// Only this one request code is handled; results for any other code are ignored.
		switch (requestCode) {
		// Facebook login request code
		case 64206:
			FbMgr.onActivityResult(requestCode, resultCode, intent);
			
			// The row is refreshed after FbMgr consumes the result. If sign-in did not succeed,
			// updateFacebookButton leaves the row unchanged.
			updateFacebookButton();
			break;
		}
	}
	
	/**
	 * Sets the row to the signed-in state only and does nothing otherwise, so logout must reset
	 * the row itself, as the button handler does. Exceptions from the lookups or from FbMgr are
	 * caught and printed.
	 */
	public void updateFacebookButton() {
		try {
			if (FbMgr.isSignedIn()) {
	        	TextView tvFacebook = (TextView) findViewById(R.id.tvFacebook);
	    		tvFacebook.setText(FbMgr.getUserName());
	
	    		Button btFacebook = (Button) findViewById(R.id.btFacebook);
        		btFacebook.setText("Logout");
	
	    		Button btFbShare = (Button) findViewById(R.id.btFbShare);
	    		btFbShare.setVisibility(View.VISIBLE);
        	}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
