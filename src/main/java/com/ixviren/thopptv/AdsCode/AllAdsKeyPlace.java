/*
 * Holds app-wide ad identifiers and counters in static fields and routes ad requests to one of two
 * interstitial chains. The four interstitial entry points and BackPressWithAlternate each build an
 * AdsPrefs and test whether the stored AM_INTERTITIAL key is empty: empty goes to
 * AllInterstitialAdPriority1, anything else to AllInterstitialAdPriority. startIronSourceInitTask
 * fetches an advertiser id off the main thread and only then initialises IronSource with it.
 * StartAppSDKInit sets up StartApp with its automatic interstitial and splash turned off.
 * ContentManger calls allDesc to fill the static descs list and builds the static guids list from
 * it.
 */
package com.ixviren.thopptv.AdsCode;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.ixviren.thopptv.SE.Guid;

import java.util.ArrayList;

public class AllAdsKeyPlace {

    /**
     * AdsPrefs.getAM_AppID returns this when nothing is stored, and getBG_App_ID returns BG_AppID
     * in the same way.
     */
    public static String AM_AppID = "";
    public static String BG_AppID = "YOUR_BG_APP_ID";

    /**
     * BackPressWithAlternate increments this before testing divisibility, so the first press is
     * counted as 2; being static, the count carries across activities for the life of the process.
     */
    public static int AdsCounter = 1;
    /**
     * Incremented once by ShowInterstitialAdsOnCreate and by each ShowInterstitialAds overload
     * before dispatch, and never reset in this class.
     */
    public static int AdsCounter1 = 1;
    public static String appKey = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * Passed to IronSource as the user id when the advertiser id lookup comes back null or empty.
     */
    public static String userId = "userId";
    public static String StartApp="YOUR_STARTAPP_APP_ID";
    public static String FirebaseURL = "https://YOUR_FIREBASE_DATABASE.firebaseio.com/";

    /**
     * Null until allDesc first runs; each allDesc call replaces it with a new list.
     */
    public static ArrayList<String> descs;
    public static ArrayList<Guid> guids = new ArrayList<>();
    public static int pos = 0;
    public static String TestDeviceFB = "YOUR_TEST_DEVICE_FB";
    public static String TestDeviceID = "YOUR_TEST_DEVICE_ID";

    /**
     * The lookup runs in doInBackground, off the main thread, and onPostExecute receives its
     * result back on the main thread, so IronSource is initialised only after the lookup has
     * finished.
     */
    public static void startIronSourceInitTask(final Activity activity) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // TextUtils.isEmpty is true for both null and "", so IronSource always receives a
                // non-empty id, falling back to the userId field.
                if (TextUtils.isEmpty(advertiserId)) {
                    advertiserId = userId;
                }
                Log.e("AdsId", advertiserId);
                initIronSource(appKey, advertiserId, activity);
            }
        }.execute();
    }

    /**
     * Enables the client-side callbacks setting on the Supersonic config and sets the user id,
     * then calls init with the app key. The cast to Activity throws ClassCastException for any
     * other Context; the only caller here passes an Activity.
     */
    private static void initIronSource(final String appKey, final String advertiserId, final Context context) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        Activity activity = (Activity) context;
        IronSource.setUserId(advertiserId);
        IronSource.init(activity, appKey);

    }
    public static void LoadInterstitialAds(Context context) {

        AdsPrefs adsPrefs = new AdsPrefs(context);
        // An empty key, which is the AdsPrefs default, selects AllInterstitialAdPriority1, and any
        // stored key selects AllInterstitialAdPriority; the literal "Fail" is passed to either
        // one.
        if(adsPrefs.getAM_INTERTITIAL().equals("")){
            AllInterstitialAdPriority1.LoadInterstitialAd(context,"Fail");
        }else{
            AllInterstitialAdPriority.LoadInterstitialAd(context,"Fail");
        }
    }

    public static void ShowInterstitialAdsOnCreate(Context context) {

        AdsPrefs adsPrefs = new AdsPrefs(context);
        // The counter is bumped before the branch, so it counts every call no matter which chain
        // takes it.
        AdsCounter1++;
        if(adsPrefs.getAM_INTERTITIAL().equals("")){
            new AllInterstitialAdPriority1().ShowAdsOnCreate(context);
        }else{
            new AllInterstitialAdPriority().ShowAdsOnCreate(context);
        }
    }

    public static void ShowInterstitialAds(Activity context, Class cls, String type) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        AdsCounter1++;
        if(adsPrefs.getAM_INTERTITIAL().equals("")){
            new AllInterstitialAdPriority1().ChangeActivityWithAds(context,cls,type);
        }else{
            new AllInterstitialAdPriority().ChangeActivityWithAds(context,cls,type);
        }
    }

    /**
     * Routes the same way as the overload above, but passes no target class.
     */
    public static void ShowInterstitialAds(Activity context, String type) {


        AdsPrefs adsPrefs = new AdsPrefs(context);
        AdsCounter1++;
        if(adsPrefs.getAM_INTERTITIAL().equals("")){
            new AllInterstitialAdPriority1().ChangeActivityWithAds(context,type);
        }else{
            new AllInterstitialAdPriority().ChangeActivityWithAds(context,type);
        }



    }

    /**
     * An ad is attempted only when BackSPShow is "SP" (in any case) and the incremented AdsCounter
     * is a multiple of BackCounter; otherwise the activity is finished at once. With BackCounter 2
     * and AdsCounter starting at 1, the presses produce 2, 3, 4, so the first and third presses go
     * to a chain and the second finishes directly.
     */
    public static void BackPressWithAlternate(Activity context) {

        AdsPrefs adsPrefs = new AdsPrefs(context);
        if(adsPrefs.getBackSPShow().equalsIgnoreCase("SP")) {
            AdsCounter++;
            // A non-numeric BackCounter makes parseInt throw NumberFormatException, and a stored
            // "0" makes the modulo throw ArithmeticException.
            if (AdsCounter % Integer.parseInt(adsPrefs.getBackCounter()) == 0) {

                if(adsPrefs.getAM_INTERTITIAL().equals("")){
                    AllInterstitialAdPriority1.BackPressWithAlternate(context);
                }else{
                    AllInterstitialAdPriority.BackPressWithAlternate(context);
                }
            }else{
                context.finish();
            }
        }else{
            context.finish();
        }


    }

    /**
     * Initialises StartApp with the StartApp id, then disables its automatic interstitial and its
     * splash.
     */
    public static void StartAppSDKInit(Activity context) {
        StartAppSDK.init(context,StartApp);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
    }

    /**
     * Builds a new list on every call and adds nine fixed texts in order; ContentManger reads them
     * by index 0 to 8, so both their order and their count matter.
     */
    public static void allDesc(){

        descs = new ArrayList<>();
        descs.add("Thop TV is a streaming service that lets subscribers stream live cricket and " +
                "Indian TV shows and movies with content available in in 8 Indian languages: Hindi, " +
                "Tamil, Telugu, Marathi, Bengali, Punjabi, Kannada, and Malayalam. The service provides" +
                " unlimited access to over 60,000 hours of TV shows and more than 2000 movies, with live " +
                "sports that include cricket, kabaddi, badminton and hockey.");
        descs.add("During this quarantine time, work from home and streaming your favorite content on a streaming platform become trending." +
                " And it seems like time is our favorite, as for this quarantine occasions we have a platform like Disney Plus" +
                " Yes, Disney Plus has finally launched in India. You can stream your favorite web series, Marvel movie, Disney legends animations without any break.");
        descs.add("he report says- OTT streaming service Disney plus Thop TV will become the 2nd highest earning video platform in India by 2020 after You Tube platform." +
                " But the average revenue per user in India remains low as compared to global.As for 2020, Media partner predicts that Disney plus Thop TV will have 18 million paying subscribers," +
                " making it just high to Amazon prime video with 17 million. Disney Plus is one of the best video-on-demand streaming service that gained approximately 8 million paid subscribers.");
        descs.add("Disney Plus launched on April 3 in via Thop TV due to postpone. it’s a popular on-demand video streaming service and disney plus price of Rs 399 a year." +
                " Disney+ initially set a goal of 60 million to 90 million subscribers at the end of 2024, but the business announced it already surpassed 50 million paid subscribers globally." +
                " Disney+ amassed 26.5 million readers throughout the first quarter of 2020 in February. The newest numbers indicate that Disney+ added 21.4 million subscribers in just over two weeks." +
                " Netflix, the chief in the section, announced that it has reached 167 million worldwide subscribers in January.");
        descs.add("Well, it’s easy, Disney Plus has launched in India in cooperation with Thop TV, and collectively they have re-branded itself as Disney plus Thop TV." +
                " Now you can enjoy your favorite action hero films, Disney tales, and cartoons on Thop TV rather than just English and Hindi but also in eight Indian languages such as Tamil, Telugu, etc." +
                " Presently there are two subscription programs availabl Disney Plus Thop TV VIP Disney Plus Thop TV Premium Disney Plus Thop TV VIP will comprise each the Marvel cinematic world shows and movies." +
                " Further, it will also include Bollywood, regional movies shows along with various cartoons. In Dinsey Plus Premium, you will get each of the above-mentioned" +
                " content together with English language content and 29 acclaimed Disney+ originals Disney Plus Thop TV price is Rs. 399 annually Disney Plus Thop TV Premium can be obtained at Rs. 1,499 per year.");
        descs.add("Disney plus is the on-demand, ad-free streaming service available over the internet platform. This new streaming service is joining the ranks of Hulu, Netflix, Amazon Prime and many other services that control your TV.");
        descs.add("Disney + include original programming such as “star wars” TV series and can satisfy your comedic with an episode of “The Simpsons”. Disney Plus provides streaming access to hundreds or even tens of thousands of movies. They include animated classics such as Little Mermaid, Aladdin and Beauty and the Beast.");
        descs.add("Disney plus is a perfect platform for Disney fans, whether they are marvel geeks or animation. It’s especially for children who want to see the best shows of the vast world of Disney Congratulations, you’ve successfully established your Thop TV account." +
                "Now, you can enjoy your favorite Disney + articles you love without any break. You can sign on the Disney + Website. All subscribers will be able to enjoy TV series from Disney.");
        descs.add("Disney Plus content are available on desktop browsers on both Mac and PC. The Disney Plus app is also available on other important streaming platforms." +
                "iPhones and iPads Android mobiles and tablets Apple TV Android TV Fire TV Fire tablet Roku Chromecast Chromebook Microsoft Xbox One PS4 Smart TVs (LG WebOS, Samsung Tizen, Android TV, Vizio SmartCast, Roku TV)");

    }

    /**
     * Builds one Guid per description, so descs needs at least 9 entries. guids is cleared first,
     * so every call leaves exactly these 9.
     */
    public static void ContentManger() {
        guids.clear();
        // allDesc has to run before the get calls, because descs stays null until it has run at
        // least once.
        allDesc();
        guids.add(new Guid("Thop TV Apps", descs.get(0)));
        guids.add(new Guid("App Features", descs.get(1)));
        guids.add(new Guid("How To Start", descs.get(2)));
        guids.add(new Guid("Click To Watch", descs.get(3)));
        guids.add(new Guid("Disney Plus Subscription", descs.get(4)));
        guids.add(new Guid("All Channels", descs.get(5)));
        guids.add(new Guid("Watch Here", descs.get(6)));
        guids.add(new Guid("Best Work Live", descs.get(7)));
        guids.add(new Guid("Streaming", descs.get(8)));

    }
}
