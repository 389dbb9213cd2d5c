/*
 * Drives the Redeempts activity under Robolectric against a local HTTP server, so its profile,
 * withdraw and history requests get real answers through Volley. Each test stores an account in
 * shared preferences, may remove the active network, and builds the activity. It then idles the
 * main looper until the expected views, adapter rows or toasts appear. The server starts once for
 * the class and keeps its state in memory, so a withdrawal made in one test would persist into
 * later ones; each test reads its own account.
 */
package com.fenmetra.apfastbrowser.redeempt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenmetra.apfastbrowser.R;
import com.fenmetra.apfastbrowser.StaticUrl;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RedeemptsTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Listens on the port taken from StaticUrl.server; its accounts and requests are loaded
        // here once and shared by every test.
        server = ApiServer.start(URI.create(StaticUrl.server).getPort());
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private static Redeempts open(String mobile, String userid, boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are in place before the activity is built
        // below.
        app.getSharedPreferences("com.fenmetra.apfastbrowser", Context.MODE_PRIVATE).edit()
                .putString("MOBILENO", mobile).putString("CNAME", "India").putString("userid", userid).commit();
        if (!online) {
            // getActiveNetworkInfo then returns null, which Connectivity.isConnected counts as
            // offline.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(Redeempts.class).setup().get();
    }

    /** Idles the main looper, where Volley's answers arrive, until the condition holds or 5 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks before each sleep, so an already true condition costs nothing. Timing out just
        // returns and leaves the caller's assertions to fail, and a never-true condition idles the
        // full 5 s.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Redeempts activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RedeemAdapter list(Redeempts activity) {
        return (RedeemAdapter) ((RecyclerView) activity.findViewById(R.id.recylerview)).getAdapter();
    }

    /** The points, status and request date of each listed request, as the adapter binds them. */
    private static String rows(Redeempts activity) {
        RedeemAdapter adapter = list(activity);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds a fresh holder for each position to read the texts the adapter sets, without
            // any RecyclerView layout pass; the FrameLayout only serves as the inflation parent.
            RedeemAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            rows.append(holder.withpoints.getText()).append(' ').append(holder.status.getText())
                    .append(' ').append(holder.requeston.getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void showsTheBalanceOfTheStoredAccount() throws Exception {
        final Redeempts activity = open("9000000001", "1", true);
        waitFor(() -> text(activity, R.id.totalpoints).equals("500"));

        assertEquals("500", text(activity, R.id.totalpoints));
        assertEquals("Rs 25.0", text(activity, R.id.totalrs));
        assertEquals("2500", text(activity, R.id.totalincome));
        assertEquals("India", text(activity, R.id.country));
    }

    @Test
    public void listsEachWithdrawRequestOnce() throws Exception {
        final Redeempts activity = open("9000000001", "1", true);
        waitFor(() -> list(activity).getItemCount() == 3);
        // Opening asks twice, and on a device both go out before an answer comes; ask twice so here too.
        activity.onRefresh();
        activity.onRefresh();
        // Gives any duplicating answers time to add rows; when the list stays at three, this waits
        // the full 5 s.
        waitFor(() -> list(activity).getItemCount() > 3);

        // The exact string also proves that the four history answers didn't duplicate any row.
        assertEquals("200 Pending 2026-11-02\n150 Success 2026-10-20\n100 Cancel 2026-09-15\n", rows(activity));
    }

    @Test
    public void withdrawsTheBalanceAndListsTheRequest() throws Exception {
        final Redeempts activity = open("9000000002", "2", true);
        // Account 9000000002 starts with 300 points and no past requests, so opening shows the
        // empty-history toast.
        waitFor(() -> text(activity, R.id.totalpoints).equals("300") && ShadowToast.showedToast("No Records Found"));
        assertTrue(ShadowToast.showedToast("No Records Found"));

        activity.findViewById(R.id.redeempt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editwithdraw)).setText("9876543210");
        dialog.findViewById(R.id.withdrawbtn).performClick();
        String sent = "Points Sent to Sucessfully. You ready to withdraw your Money";
        // The second of opening's two history answers may still come, with its own toast, after this one.
        waitFor(() -> ShadowToast.showedToast(sent));

        assertTrue(ShadowToast.showedToast(sent));
        assertFalse(dialog.isShowing());
        // Reads the profile straight from the server, to confirm the balance was deducted there
        // and not only on screen.
        try (Scanner profile = new Scanner(new URL(StaticUrl.getProfile + "9000000002").openStream())) {
            assertTrue(profile.nextLine().contains("\"points\":\"0\""));
        }

        waitFor(() -> text(activity, R.id.totalpoints).equals("0"));
        assertEquals("0", text(activity, R.id.totalpoints));
        activity.onRefresh();
        // The new request carries the date it was made, so only the start of its row is compared.
        waitFor(() -> list(activity).getItemCount() == 1);
        assertTrue(rows(activity).startsWith("300 Pending "));
    }

    @Test
    public void withoutNetworkSkipsEachRequest() throws Exception {
        final Redeempts activity = open("9000000001", "1", false);
        waitFor(() -> false);

        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
        assertTrue(ShadowToast.showedToast("Check Internet Connection"));
        // No profile arrived, so the points view keeps its empty text.
        assertEquals("", text(activity, R.id.totalpoints));
        assertEquals(0, list(activity).getItemCount());
    }

    @Test
    public void withdrawDialogChecksItsInput() {
        // Offline, no profile arrives and the activity has no balance, so a valid number is still
        // rejected for lack of points.
        Redeempts activity = open("9000000001", "1", false);
        activity.findViewById(R.id.redeempt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView error = dialog.findViewById(R.id.witherror);

        dialog.findViewById(R.id.withdrawbtn).performClick();
        assertEquals("Enter your Paytm No", error.getText().toString());

        ((EditText) dialog.findViewById(R.id.editwithdraw)).setText("9876543210");
        dialog.findViewById(R.id.withdrawbtn).performClick();
        assertEquals("You don't have balance for withdraw Points", error.getText().toString());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
