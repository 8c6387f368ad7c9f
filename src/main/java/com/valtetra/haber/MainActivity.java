/*
 * Builds a full-screen news screen with twelve tabs and twelve WebViews, each of which loads its
 * own fixed page, plus a banner ad. onCreate sets up the tabs, then the WebViews, then the ad, and
 * starts loading pages only when a network connection is available; otherwise it shows a dialog
 * whose one button ends the process. While the pages start, a non-cancelable loading dialog is
 * shown and later dismissed by a delayed callback. The back key steps back through WebView
 * history, or asks to exit when no view has any history, and exiting shows a closing dialog before
 * a two-second timer ends the process.
 */
package com.valtetra.haber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends Activity {
	/**
	 * Assigned by webview_load, which onCreate calls before the connection check, so they are set
	 * whether or not there is a network; onBackPressed dereferences all twelve.
	 */
	WebView view1,view2,view3,view4,view5,view6,view7,view8,view9,view10,view11,view12;

	TabHost host;
	/**
	 * Created and shown by giris, which AsyncTask runs as onPreExecute before doInBackground, so
	 * it is never null when the delayed dismissal in onPostExecute runs.
	 */
	Dialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   	// Android requires window features to be requested before content is set, so this must
		   	// stay ahead of setContentView.
		   	requestWindowFeature(Window.FEATURE_NO_TITLE); 
		      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// All three helpers call findViewById, so they only work after setContentView has inflated
		// activity_main.
		tabhost_load();
		  webview_load();
		  reklam_load();
		  // Connectivity is checked once, at creation; a network that connects later does not
		  // trigger loading.
		  if (checkInternetConnection()) 
    	{
		  // Sequence: onPreExecute shows the loading dialog on the UI thread, doInBackground posts
		  // the twelve loads back to the UI thread and sleeps 2000 ms on its worker thread, and
		  // onPostExecute schedules the dismissal.
		  new AsyncTask<String, Void, Void>() {
				ProgressDialog dialog;

				@Override
				protected Void doInBackground(String... params) {
					// WebView methods must run on the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							view1.loadUrl("http://haber-kaynak.example/yayin/sondakika.html");
							view2.loadUrl("http://haber-kaynak.example/yayin/gundem.html");
							view3.loadUrl("http://haber-kaynak.example/yayin/dunya.html");
							view4.loadUrl("http://haber-kaynak.example/yayin/ekonomi.html");
							view5.loadUrl("http://haber-kaynak.example/yayin/magazin.html");
							view6.loadUrl("http://haber-kaynak.example/yayin/futbol.html");
							view7.loadUrl("http://haber-kaynak.example/yayin/basket.html");
							view8.loadUrl("http://haber-kaynak.example/yayin/astroloji.html");
							view9.loadUrl("http://haber-kaynak.example/yayin/webtv.html");
							view10.loadUrl("http://haber-kaynak.example/yayin/teknoloji.html");
							view11.loadUrl("http://haber-kaynak.example/yayin/sinema.html");
							view12.loadUrl("http://haber-kaynak.example/yayin/muzik.html");
						}
					});
					try {
						// loadUrl returns without waiting for the page, so this fixed delay does
						// not depend on whether any page has finished loading.
						Thread.sleep(2 * 1000);
					} catch (InterruptedException e) {
						// An interruption only prints the trace; the task still returns, and the
						// dialog is still dismissed, only sooner.
						e.printStackTrace();
					}
					return null;
				}

				protected void onPostExecute(Void result) {
					// This waits 2 * 3000 = 6000 ms more without holding the UI thread. With the
					// 2000 ms in doInBackground, the loading dialog stays up for at least about 8
					// seconds.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// Dismisses the dialog that giris created.
							loadingDialog.dismiss();
						}
					}, 2 * 3000);
				}

				protected void onPreExecute() {

					giris();
				}
		  }.execute("http://haber-kaynak.example/yayin/cnn_spor.html");
	  }
		  else 
	      {
	          // kapatma yonlendirmesi
	          AlertDialog.Builder alert = new AlertDialog.Builder(this);
	          alert.setTitle("Internet Baglantı Hatası");
	          alert.setPositiveButton("Uygulamayı sonlandır",
	                  new DialogInterface.OnClickListener() {
	                      @Override
	                      public void onClick(DialogInterface dialog, int which) {
	                          // Ends the whole process immediately.
	                          System.exit(0);
	                          moveTaskToBack(true);

	                      }
	                  });
	            AlertDialog ab = alert.create();
	          ab.show();
	      }
		  }
	private boolean checkInternetConnection() 
	{
         // veriyi check ediyoruz
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo gives null when there is no active network, and the null test
        // short-circuits so the two later calls are never made on null; all three conditions must
        // hold for true.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()); 
    }
	private void reklam_load() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.reklam);
		 // The banner is added to the layout with id reklam before a request is loaded into it.
		 AdView adView = new AdView(this,AdSize.BANNER,"YOUR_AD_UNIT_ID");
		    layout.addView(adView);
		 
		    AdRequest request = new AdRequest();
		    // Marks the request as a test request.
		    request.setTesting(true);
		    adView.loadAd(request);
		
	}
	private void webview_load()
	{
		 // The ids are offset by three: view1 uses webView4, and so on up to view12 with
		 // webView15.
		 view1=(WebView) findViewById(R.id.webView4);//1.kategori
		 view2=(WebView) findViewById(R.id.webView5);
		 view3=(WebView) findViewById(R.id.webView6);
		 view4=(WebView) findViewById(R.id.webView7);
		 view5=(WebView) findViewById(R.id.webView8); 
		 view6=(WebView) findViewById(R.id.webView9);
		 view7=(WebView) findViewById(R.id.webView10);
		 view8=(WebView) findViewById(R.id.webView11); 
		 view9=(WebView) findViewById(R.id.webView12);//9.kategori
		 view10=(WebView) findViewById(R.id.webView13);
		 view11=(WebView) findViewById(R.id.webView14);
		 view12=(WebView) findViewById(R.id.webView15);
		 // All twelve views get the same two settings, JavaScript on and wide viewport, before any
		 // page is loaded into them.
		 view1.getSettings().setJavaScriptEnabled(true);
		 view1.getSettings().setUseWideViewPort(true);
		 

		
		 view2.getSettings().setJavaScriptEnabled(true);
		 view2.getSettings().setUseWideViewPort(true);
		
		
		 view3.getSettings().setJavaScriptEnabled(true);
		 view3.getSettings().setUseWideViewPort(true);
		 view4.getSettings().setJavaScriptEnabled(true);
		 view4.getSettings().setUseWideViewPort(true);
		
		
		 view5.getSettings().setJavaScriptEnabled(true);
		 view5.getSettings().setUseWideViewPort(true);
		 view6.getSettings().setJavaScriptEnabled(true);
		 view6.getSettings().setUseWideViewPort(true);
		
		
		 view7.getSettings().setJavaScriptEnabled(true);
		 view7.getSettings().setUseWideViewPort(true);
		 view8.getSettings().setJavaScriptEnabled(true);
		 view8.getSettings().setUseWideViewPort(true);
		
		
		 view9.getSettings().setJavaScriptEnabled(true);
		 view9.getSettings().setUseWideViewPort(true);
		 view10.getSettings().setJavaScriptEnabled(true);
		 view10.getSettings().setUseWideViewPort(true);
		
		
		 view11.getSettings().setJavaScriptEnabled(true);
		 view11.getSettings().setUseWideViewPort(true);
		 view12.getSettings().setJavaScriptEnabled(true);
		 view12.getSettings().setUseWideViewPort(true);
		 
		 
	}
	private void tabhost_load()
	{
		 // A TabHost found through findViewById needs setup() before any addTab call.
		 host=(TabHost)findViewById(R.id.tabhost);
       host.setup();
       host.setHorizontalScrollBarEnabled(true);
       //1.sekme
       TabHost.TabSpec spect=host.newTabSpec("tag1");
       spect.setIndicator("Son Dakika");
       spect.setContent(R.id.tab1);
       host.addTab(spect);
       //2.sekme
       spect=host.newTabSpec("tag2");
       spect.setIndicator("Gündem");
       spect.setContent(R.id.tab2);
       host.addTab(spect);
     //3.sekme
       spect=host.newTabSpec("tag3");
       spect.setIndicator("Dünya");
       spect.setContent(R.id.tab3);
       host.addTab(spect);
       //4.sekme
       spect=host.newTabSpec("tag4");
       spect.setIndicator("Ekonomi");
       spect.setContent(R.id.tab4);
       host.addTab(spect);
     //5.sekme
       spect=host.newTabSpec("tag5");
       spect.setIndicator("Magazin");
       spect.setContent(R.id.tab5);
       host.addTab(spect);
       //6.sekme
       spect=host.newTabSpec("tag6");
       spect.setIndicator("Futbol");
       spect.setContent(R.id.tab6);
       host.addTab(spect);
       //7.sekme
       spect=host.newTabSpec("tag7");
       spect.setIndicator("Basketbol");
       spect.setContent(R.id.tab7);
       host.addTab(spect);
     //8.sekme
       spect=host.newTabSpec("tag8");
       spect.setIndicator("Astroloji");
       spect.setContent(R.id.tab8);
       host.addTab(spect);
       //9.sekme
       spect=host.newTabSpec("tag9");
       spect.setIndicator("Webtv");
       spect.setContent(R.id.tab9);
       host.addTab(spect);
       //10.sekme
       spect=host.newTabSpec("tag10");
       spect.setIndicator("Teknoloji");
       spect.setContent(R.id.tab10);
       host.addTab(spect);
     //11.sekme
       spect=host.newTabSpec("tag11");
       spect.setIndicator("Sinema");
       spect.setContent(R.id.tab11);
       host.addTab(spect);
       //12.sekme
       spect=host.newTabSpec("tag12");
       spect.setIndicator("Muzik");
       spect.setContent(R.id.tab12);
       host.addTab(spect);
       // Opens on the first tab added.
       host.setCurrentTab(0);
   
	}
	/**
	 * Reset to true at the start of each back press and cleared by any view that steps back.
	 */
	boolean exitReq=false;
	@Override
	public void onBackPressed() 
	{		
		exitReq=true;
		// Every view with history steps back on the same press, not only the one in the visible
		// tab. For example, if view2 and view5 both have history, one press moves both back and no
		// exit dialog appears.
		if(view1.canGoBack()){view1.goBack();exitReq=false;}
		if(view2.canGoBack()){view2.goBack();exitReq=false;}
		if(view3.canGoBack()){view3.goBack();exitReq=false;}
		if(view4.canGoBack()){view4.goBack();exitReq=false;}
		if(view5.canGoBack()){view5.goBack();exitReq=false;}
		if(view6.canGoBack()){view6.goBack();exitReq=false;}
		if(view7.canGoBack()){view7.goBack();exitReq=false;}
		if(view8.canGoBack()){view8.goBack();exitReq=false;}
		if(view9.canGoBack()){view9.goBack();exitReq=false;}
		if(view10.canGoBack()){view10.goBack();exitReq=false;}
		if(view11.canGoBack()){view11.goBack();exitReq=false;}
		if(view12.canGoBack()){view12.goBack();exitReq=false;}
		// Reached as true only when none of the twelve views could go back.
		if(exitReq==true)
		{
			dialog();
		}
	}
	private void dialog()
	{
		
	// The negative button only closes this dialog; the positive one hands off to splash, which
	// ends the process.
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	alert.setTitle("Cıkmak Istediginden Emin misin?");
	  
	alert.setNegativeButton("iptal", new DialogInterface.OnClickListener() {
	  
	public void onClick(DialogInterface dialog, int which) {
	     dialog.dismiss();
	    }
	});
	  
	alert.setPositiveButton("Cıkış", new DialogInterface.OnClickListener() {
	  
	public void onClick(DialogInterface dialog, int which) {
	      // Yes butonu
	     splash();
	    }
	});
	  
	AlertDialog ab = alert.create();
	ab.show();
	}

	   protected void giris() 
       {
                   // The loading dialog uses the valtetra layout and is not cancelable, so back
                   // cannot close it. Only onPostExecute dismisses it.
                   RelativeLayout layout =new RelativeLayout(this);
                   layout.findViewById(R.id.ekleme);
                    layout.setVisibility(View.INVISIBLE);    
                    loadingDialog = new Dialog(this);
                    loadingDialog .setContentView(R.layout.valtetra);
                    loadingDialog .setCancelable(false);

                    loadingDialog.show();
           }
	   /**
	    * Shows a non-cancelable dialog with the kapa layout, then ends the process when a
	    * two-second timer finishes.
	    */
	   protected void splash() 
       {
                   RelativeLayout layout =new RelativeLayout(this);
                   layout.findViewById(R.id.ekleme);
                    layout.setVisibility(View.INVISIBLE); 
                   final Dialog   closingDialog = new Dialog(this);                  
                    closingDialog .setContentView(R.layout.kapa);
                    closingDialog .setCancelable(false);                   
                    closingDialog.show();
                   CountDownTimer cdt;
                    // Counts down 2000 ms with 1000 ms ticks; onTick does nothing, so only
                    // onFinish matters, at about 2000 ms after start.
                    cdt = new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {                    	
                   	 // Ends the process once the countdown finishes, while the closing dialog is
                   	 // still showing.
                   	 System.exit(0);
                        moveTaskToBack(true);
                                                    
                    }};
                    cdt.start();
           }
	

}
