/*
 * Shows a list of nine premium topics and gates them behind one in-app product. A stored flag
 * ("pro" in the "unlock" preferences) is mirrored into check1. When it is true, which is also its
 * default, the topics are locked: the upgrade banner shows and list taps start a purchase. When it
 * is false, the banner is hidden and a tap opens the matching content screen with a numeric key.
 * onCreate installs a tap handler that only opens content when unlocked, then connects billing;
 * once the connection and the product query succeed, loadAllSKUs swaps in a handler that can
 * launch the purchase flow. Purchase results arrive in onPurchasesUpdated, which consumes each
 * bought item, writes the flag as false and restarts the activity so the new state is reread.
 */
package velmebex.onelife2care.com.ibs_desease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class ProFeatures extends Activity implements PurchasesUpdatedListener {


    /**
     * Row labels loaded from the categorypro string array in onCreate; the label at position i is
     * shown with the icon img[i].
     */
    String[] category;
    /**
     * Icons for the nine rows, looked up by list position in MyAdapter.getView, so the label array
     * must not hold more than nine entries or that lookup runs past the end.
     */
    Integer[] img = {
            R.drawable.icon6,
            R.drawable.icon7,
            R.drawable.icon8,
            R.drawable.icon9,
            R.drawable.icon10,
            R.drawable.icon11,
            R.drawable.home_remedies,
            R.drawable.best_home_remedies,
            R.drawable.fodmap
    };
    ListView listView;
    LinearLayout proBanner;
    ImageView imgback, imgabout;
    /**
     * Lock state read from the "pro" preference: true means the content is locked. It is static
     * and is refreshed in onCreate, onStart, onResume and after purchase results.
     */
    public static Boolean check1;

    /**
     * unlockPref holds the "pro" flag; recentPaymentPref is only read here, to fill recentOrderId.
     */
    SharedPreferences unlockPref,recentPaymentPref;
    View proDivider;
    BillingClient mBillingClient;

    /**
     * Identifier of the most recent purchase: the stored value (or an empty string) at start, then
     * the order id from handlePurchase, or the purchase token when the order id is null or empty.
     */
    String recentOrderId;

    LinearLayout linearpro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);

        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");

        listView = findViewById(R.id.listview);
        category = getResources().getStringArray(R.array.categorypro);


        linearpro= findViewById(R.id.linearpro);
        // The banner row opens Unlock_pro_features whatever the lock state; any flag change made
        // there is picked up by onStart and onResume when this screen returns.
        linearpro.setOnClickListener(view -> startActivity(new Intent(ProFeatures.this, Unlock_pro_features.class)));

        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(view -> onBackPressed());

        imgabout.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        // Mode 0 is MODE_PRIVATE. Because the default is true, a fresh install starts locked until
        // a purchase writes false.
        unlockPref = getSharedPreferences("unlock", 0);
        check1 = unlockPref.getBoolean("pro", true);

        proBanner = findViewById(R.id.FrameLayout);
        proDivider = findViewById(R.id.View);

        // The banner and its divider are visible only while locked.
        if (!check1) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        // Initial handler, active until the product details load. A tap on a locked item only sets
        // status to 2 and shows nothing, so no purchase can start before loadAllSKUs replaces this
        // listener.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Unlocked taps send key position+1: position 0 opens DietPlan with key 1, 1 opens
            // SevenDays with key 2, 4 opens Yoga with key 5, and positions 2, 3, 5, 6, 7 and 8
            // open Comman_pro with keys 3, 4, 6, 7, 8 and 9.
            switch (i) {

                case 0:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), DietPlan.class);
                        intent.putExtra("key", 1);
                        startActivity(intent);
                    }
                    break;
                case 1:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SevenDays.class);
                        intent.putExtra("key", 2);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                        intent.putExtra("key", 3);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                        intent.putExtra("key", 4);
                        startActivity(intent);
                    }
                    break;
                case 4:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Yoga.class);
                        intent.putExtra("key", 5);
                        startActivity(intent);
                    }
                    break;
                case 5:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                        intent.putExtra("key", 6);
                        startActivity(intent);
                    }
                    break;
                case 6:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                        intent.putExtra("key", 7);
                        startActivity(intent);
                    }
                    break;
                case 7:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                        intent.putExtra("key", 8);
                        startActivity(intent);
                    }
                    break;
                case 8:
                    if (check1) {
                        status = 2;
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                        intent.putExtra("key", 9);
                        startActivity(intent);
                    }
                    break;


            }
        });
        // Billing is started last, so the list, banner and preferences are already set up before
        // any billing callback uses them.
        setupBillingClient();
    }

    /**
     * Rereads the flag each time the screen becomes visible, so an unlock made in another activity
     * hides the banner on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");

        unlockPref = getSharedPreferences("unlock", 0);
        check1 = unlockPref.getBoolean("pro", true);
        if (!check1) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);

        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Repeats the onStart refresh of recentOrderId, check1 and the banner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");

        unlockPref = getSharedPreferences("unlock", 0);
        check1 = unlockPref.getBoolean("pro", true);
        if (!check1) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);

        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Starts at 1 and becomes 2 whenever a locked item is tapped.
     */
    int status = 1;

    /**
     * Builds the client with this activity as the purchase listener, so every purchase result
     * reaches onPurchasesUpdated. Pending purchases are enabled; only PURCHASED ones unlock.
     * Nothing happens on disconnection, and the product query runs only when setup reports OK.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(ProFeatures.this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //init success
                    loadAllSKUs();
                }
            }

        });
    }

    // Queries the pro unlock product and, once loaded, lets locked list items start the purchase
    public void loadAllSKUs() {
        // One product id is queried as a one-time (INAPP) product, so the purchase flow uses the
        // first returned details.
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // The callback runs asynchronously. If the query fails or yields a null list, the listener
        // from onCreate stays in place and locked taps keep doing nothing.
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                // Replaces the listener from onCreate. Unlocked taps keep the same
                // position-to-screen mapping and keys. A locked tap on any row launches the same
                // purchase flow for skuDetailsList.get(0).
                listView.setOnItemClickListener((adapterView, view, i, l) -> {
                    switch (i) {
                        case 0:
                            if (check1) {
                                status = 2;
                                // An IllegalStateException from building or launching the flow is
                                // printed and reported with a short toast asking the user to add a
                                // Google account.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), DietPlan.class);
                                intent.putExtra("key", 1);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), SevenDays.class);
                                intent.putExtra("key", 2);
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                                intent.putExtra("key", 3);
                                startActivity(intent);
                            }
                            break;
                        case 3:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                                intent.putExtra("key", 4);
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Yoga.class);
                                intent.putExtra("key", 5);
                                startActivity(intent);
                            }
                            break;
                        case 5:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                                intent.putExtra("key", 6);
                                startActivity(intent);
                            }
                            break;
                        case 6:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                                intent.putExtra("key", 7);
                                startActivity(intent);
                            }
                            break;
                        case 7:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                                intent.putExtra("key", 8);
                                startActivity(intent);
                            }
                            break;
                        case 8:
                            if (check1) {
                                status = 2;
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(ProFeatures.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Intent intent = new Intent(getApplicationContext(), Comman_pro.class);
                                intent.putExtra("key", 9);
                                startActivity(intent);
                            }
                            break;
                    }
                });
            }
        });
    }

    /**
     * Receives every purchase result from the billing client; the local check stays false and is
     * the value written to mean unlocked. On OK, each purchase goes through handlePurchase. If at
     * least one is PURCHASED, the flag is stored as false and check1 cleared. The activity then
     * finishes and restarts from its own intent whether or not anything was bought. For example, a
     * list holding only a pending purchase restarts the screen with the flag unchanged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Boolean check = false;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor = unlockPref.edit();
                editor.putBoolean("pro", check);
                editor.apply();

                check1 = check;
            }
            finish();
            startActivity(getIntent());

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs and leaves the flag and the screen as they are.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item counts as unlocked: the flag is written false and check1
            // cleared, without restarting the screen.
            SharedPreferences.Editor editor = unlockPref.edit();
            editor.putBoolean("pro", check);
            editor.apply();
            check1 = check;
        }
        // Syncs the banner with check1 here, since the cancelled, already owned and error paths do
        // not restart the activity.
        if (!check1) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);

        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Acts only on purchases in the PURCHASED state. It records the identifier, shows the success
     * dialog, then consumes the purchase by its token and writes the flag false again when the
     * consume reports OK. In Play Billing a consumed item is no longer owned, so the unlock
     * persists only through the preference.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            recentOrderId = purchase.getOrderId();
            if (recentOrderId == null || recentOrderId.isEmpty()) {
                recentOrderId = purchase.getPurchaseToken();
            }
            paymentSuccessDailog();

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, s) -> {
                Log.i("ContentValues", billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SharedPreferences.Editor editor = unlockPref.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Shows a confirmation that cannot be cancelled and closes only through its Continue button.
     * show() comes before setContentView so the dialog window exists when its layout is replaced
     * and its views are looked up. The button refreshes the banner from check1 and writes the flag
     * false directly, so the unlock holds even if the consume callback never reports OK. It then
     * restarts the activity.
     */
    private void paymentSuccessDailog() {
        final AlertDialog dialog = new AlertDialog.Builder(ProFeatures.this).create();
        dialog.show();
        dialog.setContentView(R.layout.successful_pay_dialog);
        dialog.setCancelable(false);
        TextView paymentMsg = dialog.findViewById(R.id.Text1);
        Button okButton = dialog.findViewById(R.id.ContinueButton);
        // The Text1 view of the dialog layout is hidden.
        paymentMsg.setVisibility(View.GONE);
        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (!check1) {
                proBanner.setVisibility(View.GONE);
                proDivider.setVisibility(View.GONE);
            } else {
                proBanner.setVisibility(View.VISIBLE);
                proDivider.setVisibility(View.VISIBLE);
            }
            unlockPref = getSharedPreferences("unlock", 0);
            SharedPreferences.Editor editor = unlockPref.edit();
            editor.putBoolean("pro", false);
            editor.apply();

            finish();
            startActivity(getIntent());
        });
    }
    /**
     * Builds each list row from the vitaminlist layout, pairing the label and the icon at the same
     * position.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          // A new row is inflated on every call and convertView is not reused.
          View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView name = row.findViewById(R.id.vitaminname);
            ImageView image = row.findViewById(R.id.appimg);
            image.setImageResource(img[position]);
            name.setText(category[position]);
            return row;
        }
    }

}
