/*
 * Keeps one shared billing setup for a single in-app product and takes it through connecting,
 * querying, checking ownership and buying. initialize builds the client with a
 * PurchaseUpdateListener and binds to the Play Store billing service. SetupListener then marks the
 * manager connected, starts queryPurchases (whose PurchaseQueryListener fills the static purchase
 * field) and runs checkProductOwned. launchPurchaseFlow needs both connected and purchase, so it
 * does nothing until setup and the query have finished. Results go back through the listener
 * field, which is cast to PurchaseCallback, so setListener should receive such an object before
 * initialize. Nearly all state sits in static fields that every instance shares.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import callback.PurchaseCallback;

import com.android.billingclient.api.ProxyBillingActivity;

import e.b.a.a.e_2;
import e.b.a.a.f_2;
import e.b.a.a.h_2;
import e.b.a.a.i_2;
import e.b.a.a.j_2;
import e.b.a.a.k_2;
import e.b.a.a.o_2;
import e.b.a.a.q_2;
import e.b.a.a.s_2;
import e.b.a.a.t_2;
import e.b.a.a.u_2;
import e.b.a.a.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager {
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    public static BillingManager instance;
    /**
     * Replaced on every initialize call; each method below casts it to o_2 before use.
     */
    public static e.b.a.a.c_2 billingClient;
    /**
     * Set by PurchaseQueryListener to the first record of a successful query; launchPurchaseFlow
     * does nothing while it is null.
     */
    public static w purchase;
    /**
     * The only product this manager queries, buys and looks for among owned items.
     */
    public static String productId = "example_product";
    /**
     * Set true by SetupListener when setup reports code 0 and false on disconnect;
     * launchPurchaseFlow and checkProductOwned do nothing while it is false.
     */
    public static boolean connected;
    /**
     * Cast to PurchaseCallback both in checkProductOwned and in PurchaseUpdateListener.
     */
    public BillingListener listener;

    /**
     * These static accessors let the listener classes reach instance members of a given manager.
     */
    public static BillingListener getListener(BillingManager manager) {
        return manager.listener;
    }

    public static void runQueryPurchases(BillingManager manager) {
        manager.queryPurchases();
    }

    public static void runCheckProductOwned(BillingManager manager) {
        manager.checkProductOwned();
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }

        return instance;
    }

    public void initialize(Context context) {
        PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);

        // A null context fails before the existing client is replaced.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Purchase updates from this client, including failed buy requests, reach
        // purchaseListener.
        billingClient = new o_2(context, 0, 0, true, purchaseListener);

        SetupListener setupListener = new SetupListener(this);

        o_2 client = (o_2) billingClient;
        // An already connected client reports t_2.j to setupListener at once, which then follows
        // the normal post-setup path.
        if (client.a()) {
            e.b.a.c.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.a(t_2.j);
        } else {
            // The log messages mark state 1 as connecting and state 3 as closed; any other value
            // starts a fresh connection.
            int clientState = client.a;
            if (clientState == 1) {
                e.b.a.c.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                setupListener.a(t_2.c);
            } else if (clientState == 3) {
                e.b.a.c.a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                setupListener.a(t_2.k);
            } else {
                // Start connecting to the Play billing service
                client.a = 1;
                // The purchase-update receiver is registered at most once, tracked by the flag
                // broadcastReceiver.b, so repeated setup attempts don't register it twice.
                e.b.a.a.b_2 broadcastManager = client.d;
                e.b.a.a.b_2.a_2 broadcastReceiver = broadcastManager.b;
                Context applicationContext = broadcastManager.a;
                if (!broadcastReceiver.b) {
                    applicationContext.registerReceiver(broadcastManager.b, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
                    broadcastReceiver.b = true;
                }
                e.b.a.c.a_2.a("BillingClient", "Starting in-app billing setup.");
                // The new connection object carries setupListener, so the setup result is reported
                // after the bind completes and not here.
                client.i = client.new a_2(setupListener, null);
                Intent billingServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                billingServiceIntent.setPackage("com.android.vending");
                // Only the first resolved service is used, and only if it belongs to the Play
                // Store package and has a class name.
                List<ResolveInfo> intentServices = client.e_4.getPackageManager().queryIntentServices(billingServiceIntent, 0);
                if (intentServices != null && !intentServices.isEmpty()) {
                    ResolveInfo resolveInfo = intentServices.get(0);
                    if (resolveInfo.serviceInfo != null) {
                        String packageName = resolveInfo.serviceInfo.packageName;
                        String className = resolveInfo.serviceInfo.name;
                        if (!"com.android.vending".equals(packageName) || className == null) {
                            e.b.a.c.a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                        } else {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent explicitServiceIntent = new Intent(billingServiceIntent);
                            explicitServiceIntent.setComponent(component);
                            explicitServiceIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns at
                            // once and leaves the client in state 1.
                            if (client.e_4.bindService(explicitServiceIntent, client.i, 1)) {
                                e.b.a.c.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            e.b.a.c.a_2.b("BillingClient", "Connection to Billing service is blocked.");
                        }
                    }
                }
                // Every failed path reaches this point: state goes back to 0 so a later initialize
                // can retry, and setupListener gets t_2.b, which leaves connected as it was.
                client.a = 0;
                e.b.a.c.a_2.a("BillingClient", "Billing service unavailable on device.");
                setupListener.a(t_2.b);
            }
        }
    }

    /**
     * Looks up productId as an "inapp" item and hands the result to PurchaseQueryListener. If the
     * client is not ready, the listener gets t_2.k and purchase stays unchanged. The task is given
     * a 30000 ms limit, and a null Future means it was not started, in which case the listener
     * gets client2.b().
     */
    public final void queryPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        List<String> skus = new ArrayList<>(skuList);

        e.b.a.a.c_2 client = billingClient;
        PurchaseQueryListener listener = new PurchaseQueryListener(this);
        o_2 client2 = (o_2) client;
        if (!client2.a()) {
            listener.a(t_2.k, null);
        } else if (TextUtils.isEmpty("inapp")) {
            e.b.a.c.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.a(t_2.e_4, null);
        } else if ((Future) client2.a(new e_2(client2, "inapp", skus, listener), 30000L, new f_2(client2, listener)) == null) {
            listener.a(client2.b(), null);
        }
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    /**
     * Returns silently unless setup has connected and purchase is set. Every rejection or failure
     * is reported through client.a(result) or the purchase-update listener, never by a return
     * value.
     */
    public void launchPurchaseFlow(Activity activity) {
        if (purchase != null) {
            if (connected) {
                w skuDetails = purchase;
                q_2 flowParams = new q_2();

                // Only the stored record is set; the cleared fields keep oldSkusListNotNull and
                // extraParamsOfBuyIntentsListNotNull false, so here only a reward token can
                // require client.l.
                flowParams.a = skuDetails;
                flowParams.b = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.e = false;
                flowParams.f = 0;
                flowParams.g = null;
                o_2 client = (o_2) billingClient;
                if (!client.a()) {
                    client.a(t_2.k);
                } else {
                    // The type, productId and reward token are read from the JSON held in field b
                    // of the stored record.
                    String outSku = flowParams.a == null ? null : flowParams.a.b.optString("type");
                    String skuId = flowParams.a == null ? null : flowParams.a.b.optString("productId");
                    boolean isRewardTokenExist = flowParams.a != null && flowParams.a.b.has("rewardToken");
                    if (skuId == null) {
                        e.b.a.c.a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
                        client.a(t_2.h);
                    } else if (outSku == null) {
                        e.b.a.c.a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                        client.a(t_2.i);
                    } else if (outSku.equals("subs") && !client.j) {
                        e.b.a.c.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                        client.a(t_2.m);
                    } else {
                        boolean oldSkusListNotNull = flowParams.b != null;
                        boolean extraParamsOfBuyIntentsListNotNull = flowParams.e || flowParams.d != null || flowParams.g != null || flowParams.f != 0;
                        if (oldSkusListNotNull && !client.k) {
                            e.b.a.c.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                            client.a(t_2.n);
                        } else if (extraParamsOfBuyIntentsListNotNull && !client.l) {
                            e.b.a.c.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                            client.a(t_2.f);
                        } else if (isRewardTokenExist && !client.l) {
                            e.b.a.c.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                            client.a(t_2.f);
                        } else {
                            // The capacity of 41 plus both lengths covers the fixed text and the
                            // two values.
                            e.b.a.c.a_2.a("BillingClient", new StringBuilder(41 + skuId.length() + outSku.length()).append("Constructing buy intent for ").append(skuId).append(", item type: ").append(outSku).toString());
                            Future future;
                            // One of three request tasks is chosen: the extended bundle when
                            // client.l is set, the old-SKU path when old SKUs are given, otherwise
                            // the plain request; each is scheduled with a 5000 ms limit.
                            if (client.l) {
                                Bundle buyIntentExtras = e.b.a.c.a_2.a(flowParams, client.m, client.o, client.b);
                                if (!flowParams.a.a().isEmpty()) {
                                    buyIntentExtras.putString("skuDetailsToken", flowParams.a.a());
                                }
                                if (isRewardTokenExist) {
                                    buyIntentExtras.putString("rewardToken", flowParams.a.b.optString("rewardToken"));
                                    // childDirected and underAgeOfConsent are sent only together
                                    // with a reward token and only when nonzero.
                                    if (client.f != 0) {
                                        buyIntentExtras.putInt("childDirected", client.f);
                                    }
                                    if (client.g != 0) {
                                        buyIntentExtras.putInt("underAgeOfConsent", client.g);
                                    }
                                }
                                // Billing API version used for the buy intent request
                                int apiVersion = client.m ? 9 : flowParams.a() ? 7 : 6;
                                future = client.a(new h_2(client, apiVersion, skuId, outSku, buyIntentExtras), 5000L, null);
                            } else if (oldSkusListNotNull) {
                                future = client.a(new i_2(client, flowParams, skuId), 5000L, null);
                            } else {
                                future = client.a(new j_2(client, skuId, outSku), 5000L, null);
                            }
                            try {
                                // Blocks the calling thread for up to 5000 ms while waiting for
                                // the buy intent bundle.
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = e.b.a.c.a_2.b(bundle, "BillingClient");
                                String debugMessage = e.b.a.c.a_2.a(bundle, "BillingClient");
                                // A nonzero code goes to the purchase-update listener instead of
                                // client.a; for example, code 7 there makes PurchaseUpdateListener
                                // call onPurchased.
                                if (responseCode != 0) {
                                    e.b.a.c.a_2.b("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                    s_2.a_2 resultBuilder = s_2.a();
                                    resultBuilder.a = responseCode;
                                    resultBuilder.b = debugMessage;
                                    ((PurchaseUpdateListener) client.d.a()).a(resultBuilder.a(), null);
                                    return;
                                }
                                // On success, ProxyBillingActivity is started from the given
                                // activity with the buy intent and the client's result receiver;
                                // this method returns no result itself.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", client.q);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException ex) {
                                e.b.a.c.a_2.b("BillingClient", new StringBuilder(68 + skuId.length()).append("Time out while launching billing flow: ; for sku: ").append(skuId).append("; try to reconnect").toString());
                                client.a(t_2.l);
                                return;
                            } catch (Exception ex) {
                                e.b.a.c.a_2.b("BillingClient", new StringBuilder(69 + skuId.length()).append("Exception while launching billing flow: ; for sku: ").append(skuId).append("; try to reconnect").toString());
                                client.a(t_2.k);
                                return;
                            }
                            s_2 launchResult = t_2.j;
                        }
                    }
                }
            }
        }
    }

    /**
     * Declares nothing; the stored listener must also implement PurchaseCallback because it is
     * cast to that type.
     */
    public interface BillingListener {
    }

    /**
     * Returns at once unless connected. It fetches owned "inapp" items synchronously, waiting up
     * to 5000 ms, and converts failures into results: t_2.k when not ready, t_2.l on timeout and
     * t_2.g on other exceptions.
     */
    public final void checkProductOwned() {
        if (connected) {
            u_2.a_2 c3_2;

            String typeStr = "inapp";

            o_2 client = (o_2) billingClient;
            if (!client.a()) {
                c3_2 = new u_2.a_2(t_2.k, null);
            } else if (TextUtils.isEmpty(typeStr)) {
                e.b.a.c.a_2.b("BillingClient", "Please provide a valid SKU type.");
                c3_2 = new u_2.a_2(t_2.e_4, null);
            } else {
                Future future = client.a(new k_2(client, typeStr), 5000L, null);
                try {
                    c3_2 = (u_2.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    c3_2 = new u_2.a_2(t_2.l, null);
                } catch (Exception ex) {
                    c3_2 = new u_2.a_2(t_2.g, null);
                }
            }
            // The callback runs only when the result code is 0; any other result produces no
            // callback at all.
            if (c3_2.b.a == 0) {
                List<u_2> list2 = c3_2.a;

                if (list2 != null) {
                    for (u_2 purchase2 : list2) {
                        // With productId "example_product", the first owned entry with that
                        // productId gives true and stops the loop; a null or non-matching list
                        // gives false.
                        if (purchase2.c.optString("productId").equals(productId)) {
                            //get licence
                            ((PurchaseCallback) listener).onPurchaseChecked(true);
                            return;
                        }
                    }
                }
                ((PurchaseCallback) listener).onPurchaseChecked(false);
            }
        }
    }
}
