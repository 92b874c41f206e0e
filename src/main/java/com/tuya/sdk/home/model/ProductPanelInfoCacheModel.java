/*
 * Requests panel info for a list of products in server calls of at most 20 ids, stores each
 * returned bean in the device list manager, and answers the caller once. With fewer than 20 usable
 * ids, one request is made and its beans go straight to the caller. With 20 or more, the ids are
 * split into numbered batches that are all requested at once. When the last batch answers, the
 * result is rebuilt by reading every id back from the device manager, provided at least one batch
 * succeeded. A null or empty list, or products with no ids, get an empty success.
 */
package com.tuya.sdk.home.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.collection.SparseArrayCompat;

@SuppressLint("TuyaCheckDestroy")
public class ProductPanelInfoCacheModel {

    private static final String TAG = "ProductPanelInfoCacheModel";
    /**
     * One HomeListBusiness per model instance, shared by every batch request it makes.
     */
    private HomeListBusiness mBusiness = new HomeListBusiness();

    public void getAllProductPanelInfo(List<ProductBean> shallProductList,
                                       final ITuyaDataCallback<List<ProductPanelInfoBean>> callback) {
        if (shallProductList != null && shallProductList.size() > 0) {
            L.d(TAG, "getAllProductPanelInfo:" + shallProductList.size());
            // Collects every non-empty id across all batches, but it is sent only on the
            // single-request path below.
            List<String> pIds = new ArrayList<>();
            // split to batch 20 product pIds each batch
            final int batchSize = 20;
            List<String> pIdBatch = new ArrayList<>(batchSize);
            // Starts at 1 and is raised after each full batch, so it ends one above the number of
            // full batches stored. With 45 ids, keys 1 and 2 hold 20 each and the loop ends with
            // keyBatch 3 and 5 ids still pending.
            int keyBatch = 1;
            final SparseArrayCompat<List<String>> productListBatch
                    = new SparseArrayCompat<>();
            for (ProductBean productBean : shallProductList) {
                // Products with a null or empty id are skipped, so they neither count toward a
                // batch nor reach the server.
                if (!TextUtils.isEmpty(productBean.getId())) {
                    pIds.add(productBean.getId());
                    pIdBatch.add(productBean.getId());
                    // got the full batch
                    if (pIdBatch.size() >= batchSize) {
                        L.d(TAG, "batch Sufficient, Dump to SparseArrayCompat. pIds.size(): ." + pIdBatch.size());
                        // The batch is stored read-only and a fresh list is started, so later adds
                        // never change a stored batch.
                        productListBatch.put(keyBatch, Collections.unmodifiableList(pIdBatch));
                        pIdBatch = new ArrayList<>(batchSize);
                        keyBatch++;
                    }
                }
            }
            // Reached only with fewer than 20 ids. Here pIds and pIdBatch hold the same ids, so
            // one request covers them all. If no product has an id, the last branch answers.
            if (keyBatch == 1 && !pIdBatch.isEmpty()) {    // product pIds num < batchSize
                L.d(TAG, "a batch to get ProductPanelInfoBatch ");
                // On this path the caller gets the server's beans as returned, with no read-back
                // from the device manager.
                productPanelInfoBatch(pIds, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMessage);
                        }
                    }
                });
            } else if (keyBatch > 1) {
                // the last partial batch, if any
                if (!pIdBatch.isEmpty()) {
                    // Holds the remainder, for example key 3 with 5 ids out of 45. With exactly 40
                    // ids this list is empty, and only keys 1 and 2 exist.
                    productListBatch.put(keyBatch, Collections.unmodifiableList(pIdBatch));
                }
                L.d(TAG, productListBatch.size() + " batch to get ProductPanelInfoBatch ");
                // On this path the caller does not get the raw server lists; it gets the beans
                // read back from the device manager for all batched ids.
                getProductPanelInfoBeanEachByBatch(productListBatch, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMessage);
                        }
                    }
                });
            } else if (callback != null) {
                // Reached when the list is non-empty but no product had an id.
                callback.onSuccess(new ArrayList<>());
            }
        } else if (callback != null) {
            callback.onSuccess(new ArrayList<>());
        }
    }

    private void getProductPanelInfoBeanEachByBatch(final SparseArrayCompat<List<String>> productListBatch,
                                                    final ITuyaDataCallback<List<ProductPanelInfoBean>> listITuyaDataCallback) {
        if (productListBatch != null && !productListBatch.isEmpty()) {
            // The caller is answered only when successes plus failures equal the number of
            // batches, so the answer waits for the last batch, whatever order the batches finish
            // in.
            final int[] batchCounts = {0, 0};   // Succeeded, failed
            final int batchSize = productListBatch.size();
            for (int i = 0; i < batchSize; i++) {
                int keyBatch = productListBatch.keyAt(i);
                List<String> pIds = productListBatch.get(keyBatch);
                L.d(TAG, "keyBatch: " + keyBatch + ", pIds: " + pIds.size());
                // Every batch is requested inside this loop without waiting for the others.
                productPanelInfoBatch(pIds, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        batchCounts[0]++;
                        if (batchCounts[0] + batchCounts[1] == batchSize) {
                            L.d(TAG, "getProductPanelInfoBeanEachByBatch last succeed");
                            // The per-batch results are not merged here. The read-back covers the
                            // ids of every batch, including any that failed.
                            returnLastPanelInfoList(productListBatch, listITuyaDataCallback);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        batchCounts[1]++;
                        if (batchCounts[0] + batchCounts[1] == batchSize) {
                            // Partial success counts as success. With 3 batches, 2 succeeding and
                            // 1 failing, the caller gets onSuccess with whatever beans the device
                            // manager holds, and the error is dropped.
                            if (batchCounts[0] > 0) {
                                L.d(TAG, "getProductPanelInfoBeanEachByBatch last failed, but Succeeded before");
                                returnLastPanelInfoList(productListBatch, listITuyaDataCallback);
                            } else if(batchCounts[1] == batchSize){
                                L.e(TAG, "getProductPanelInfoBeanEachByBatch all batch failed!!! ");
                                if (listITuyaDataCallback != null) {
                                    // The code and message reported are those of the batch that
                                    // finished last.
                                    listITuyaDataCallback.onError(errorCode, errorMessage);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // Not reached from getAllProductPanelInfo, which only calls this method after storing
            // at least one batch.
            L.e(TAG, "geProductPanelInfoBeanEachByBatch: productListBatch is empty, no batch!");
        }
    }

    private void productPanelInfoBatch(List<String> productIds, final ITuyaDataCallback<List<ProductPanelInfoBean>> listITuyaDataCallback) {
        mBusiness.getPanelInfoBeanBatch(productIds, new Business.ResultListener<ArrayList<ProductPanelInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductPanelInfoBean> productPanelInfoBeans, String s1) {
                if (listITuyaDataCallback != null) {
                    // Passes on the server's error code and message unchanged.
                    listITuyaDataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductPanelInfoBean> productPanelInfoBeans, String s1) {
                // Each returned bean is put into the device list manager before the caller is
                // told, which is what lets returnLastPanelInfoList read it back by product id.
                ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
                ITuyaDeviceListManager deviceManager = plugin.getTuyaSmartDeviceInstance();
                if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                    for (ProductPanelInfoBean infoBean : productPanelInfoBeans) {
                        deviceManager.putDeviceProductPanelInfoBean(null, infoBean);
                    }
                }
                // An empty answer is still an answer: the batch counts as done.
                if (listITuyaDataCallback != null) {
                    // A null bean list is reported as an empty list, so callers never receive
                    // null.
                    listITuyaDataCallback.onSuccess(productPanelInfoBeans != null ? productPanelInfoBeans : new ArrayList<>());
                }
            }
        });
    }

    private void returnLastPanelInfoList(SparseArrayCompat<List<String>> productListBatch,
                                         ITuyaDataCallback<List<ProductPanelInfoBean>> listITuyaDataCallback) {
        // The output follows the batch keys and the id order within each batch, which is the input
        // order. Ids with no bean in the manager are left out, and a repeated id gives a repeated
        // entry.
        List<ProductPanelInfoBean> panelInfoBeanList = new ArrayList<>();
        final int batchSize = productListBatch.size();
        List<String> pIds = new ArrayList<>();
        for (int i = 0; i < batchSize; i++) {
            int keyBatch = productListBatch.keyAt(i);
            List<String> pInBatch = productListBatch.get(keyBatch);
            if (pInBatch != null) {
                pIds.addAll(pInBatch);
            }
        }
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        ITuyaDeviceListManager deviceManager = plugin.getTuyaSmartDeviceInstance();
        for (String pId : pIds) {
            ProductPanelInfoBean productPanelInfoBean = deviceManager.getDeviceProductPanelInfoBean(pId);
            if (productPanelInfoBean != null) panelInfoBeanList.add(productPanelInfoBean);
        }
        if (listITuyaDataCallback != null) {
            listITuyaDataCallback.onSuccess(panelInfoBeanList);
        }
    }
}
