/*
 * Reads the Firebase Dynamic Link carried by the hosting activity's launch intent and routes the
 * app to the matching screen. handleDynamicLink strips the site prefix from the link, stores the
 * remaining path in AppStaticGlobals.currentDeepLink, and then either opens the units converter
 * fragment directly or hands the activity to SetDeepLinkDataFromContentTable. Both listeners are
 * registered against the activity, so they are tied to its lifecycle.
 */
package in.co.obtato.application;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.deeplinks.SetDeepLinkDataFromContentTable;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class AppDeepLinks {

    private MainActivity activity;

    public AppDeepLinks(MainActivity activity){
        this.activity = activity;
    }

    // [START handle_dynamic_links]
    public void handleDynamicLink(){
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            AppStaticGlobals.currentType = "type";
                            AppStaticGlobals.currentDeepLink = pendingDynamicLinkData.getLink().toString();
                            AppStaticGlobals.currentDeepLink = AppStaticGlobals.currentDeepLink
                                    .replace("https://www.blog.example/", "");
                            // The match is exact and case-sensitive, so a trailing slash or a
                            // query string fails it. Every other path goes to the content-table
                            // lookup, which reads currentDeepLink.
                            if (AppStaticGlobals.currentDeepLink.equals("units-converter")) {
                                new FeelComFragmentFunctions(activity)
                                        .loadFragmentByName("in.co.obtato.feelcom.tools.calculator.FeelComUnitsConverter");
                            } else {
                                new SetDeepLinkDataFromContentTable().execute(activity);
                            }
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }
    // [END handle_dynamic_links]
}
