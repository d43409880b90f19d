/*
 * Runs QueryProductDetailsTask against an anonymous n4 whose d1 records each request and answers
 * it through a per-test Answer. It then checks the batching, the API version sent, the products
 * collected and the BillingResult handed to the handler. query builds the product list, installs
 * that service on the client and calls the task directly, so result and found are set when it
 * returns. details and code build the two reply shapes the tests use: a DETAILS_LIST of JSON
 * strings, or a RESPONSE_CODE with a DEBUG_MESSAGE.
 */
package billing.client;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.RemoteException;

import c.c.b.b.j.l.e_2;
import c.c.b.b.j.l.n4;

import com.sjrcode.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueryProductDetailsTaskTest {
    private final BillingClientImpl client = new BillingClientImpl(RuntimeEnvironment.getApplication());
    // per batch: the API version asked with and the ids asked for
    private final List<String> batches = new ArrayList<>();
    /**
     * Set by the handler on every query; a test that queries several times sees only the last
     * answer.
     */
    private BillingResult result;
    private List<ProductDetails> found;

    private interface Answer {
        Bundle reply(int batch, ArrayList<String> ids) throws RemoteException;
    }

    // queries `count` products p0, p1... from a store answering each batch with `answer`
    private void query(int count, Answer answer) {
        client.service = new n4() {
            @Override
            public Bundle d1(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams)
                    throws RemoteException {
                // The ids come from the request's ITEM_ID_LIST, so the recorded size is the batch
                // size the task chose.
                ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST");
                batches.add(apiVersion + " " + type + " " + ids.size());
                // batches is never cleared, so in a test that queries more than once the batch
                // index keeps counting from the earlier queries.
                return answer.reply(batches.size() - 1, ids);
            }
        };
        QueryProductDetailsParams.Builder query = new QueryProductDetailsParams.Builder();
        query.productList = new e_2();
        for (int i = 0; i < count; i++) {
            QueryProductDetailsParams.Product.Builder item = new QueryProductDetailsParams.Product.Builder();
            item.productId = "p" + i;
            item.productType = "inapp";
            query.productList.add(new QueryProductDetailsParams.Product(item));
        }
        // ProductDetailsHandler is an inner class of AndroidLauncher, so an activity instance is
        // built to own the handler the task reports to.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        new QueryProductDetailsTask(client, new QueryProductDetailsParams(query), launcher.new ProductDetailsHandler() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                result = billingResult;
                found = list;
            }
        }).call();
    }

    private static Bundle details(ArrayList<String> ids) {
        ArrayList<String> list = new ArrayList<>();
        for (String id : ids) {
            // Each entry is minimal JSON holding only productId, which the tests compare against
            // jsonString.
            list.add("{\"productId\":\"" + id + "\"}");
        }
        Bundle reply = new Bundle();
        reply.putStringArrayList("DETAILS_LIST", list);
        return reply;
    }

    private static Bundle code(int responseCode, String debugMessage) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", responseCode);
        reply.putString("DEBUG_MESSAGE", debugMessage);
        return reply;
    }

    @Test
    public void asksInBatchesOfTwentyAtLevel20() {
        // With level 20 supported, 45 ids go out as 20, 20 and 5 at version 20. All 45 come back
        // in order, so index 44 holds p44.
        client.supportsLevel20 = true;
        query(45, (batch, ids) -> details(ids));

        assertEquals(List.of("20 inapp 20", "20 inapp 20", "20 inapp 5"), batches);
        assertEquals(45, found.size());
        assertEquals("{\"productId\":\"p44\"}", found.get(44).jsonString);
        assertEquals(0, result.responseCode);
    }

    @Test
    public void aFailedBatchStopsWithItsCodeAndKeepsTheEarlierProducts() {
        // Without supportsLevel20 the batches are sent at version 17. The first 20 ids succeed and
        // the second batch of 5 answers 3, so the task stops there. It reports 3 with the store's
        // message and still hands over the 20 products from the first batch.
        query(25, (batch, ids) -> batch == 0 ? details(ids) : code(3, "Billing unavailable"));

        assertEquals(List.of("17 inapp 20", "17 inapp 5"), batches);
        assertEquals(20, found.size());
        assertEquals(3, result.responseCode);
        assertEquals("Billing unavailable", result.debugMessage);
    }

    @Test
    public void errorAnswersGiveTheirCodes() {
        // A RemoteException from the service is reported as code 6 with the fixed internal error
        // message.
        query(1, (batch, ids) -> {
            throw new RemoteException();
        });
        assertEquals(6, result.responseCode);
        assertEquals("An internal error occurred.", result.debugMessage);

        // A null reply gives code 4.
        query(1, (batch, ids) -> null);
        assertEquals(4, result.responseCode);

        // A reply carrying code 0 but no DETAILS_LIST still ends in 6.
        query(1, (batch, ids) -> code(0, ""));
        assertEquals(6, result.responseCode);

        Bundle notJson = new Bundle();
        // The first entry parses and the second does not. The result is 6 with the decode message,
        // yet the product parsed before the bad entry is kept.
        notJson.putStringArrayList("DETAILS_LIST", new ArrayList<>(List.of("{\"productId\":\"p0\"}", "not json")));
        query(1, (batch, ids) -> notJson);
        assertEquals(6, result.responseCode);
        assertEquals("Error trying to decode SkuDetails.", result.debugMessage);
        assertEquals(1, found.size());
    }
}
