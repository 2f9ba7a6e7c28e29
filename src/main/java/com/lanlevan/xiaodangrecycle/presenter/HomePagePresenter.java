/*
 * Feeds HomepageFragment with six independent requests on one HomePageModel: the filtered product
 * list, seckill items, an auction list, brands, search keywords and the navigation list. Each
 * public method rebuilds the model map and takes its own key. It passes a DataListener whose
 * success and failure callbacks call a matching pair of fragment methods. Illegal failures from
 * every request share illegalFail and pass only the message. Each call makes a new model and the
 * presenter keeps nothing, so it imposes no order on the requests. Callbacks are skipped when
 * getIView() or the response is null.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.HomePageSecondKillResponse;
import com.lanlevan.xiaodangrecycle.bean.NewHomePageListResponse;
import com.lanlevan.xiaodangrecycle.bean.OneYuanPaiListResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.YanXuanNavResponse;
import com.lanlevan.xiaodangrecycle.contract.HomePageContract;
import com.lanlevan.xiaodangrecycle.model.HomePageModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.fragment.homepage.HomepageFragment;

import java.util.HashMap;

/**
 * 严选首页 P层: 每个请求的结果交给 HomepageFragment
 */
public class HomePagePresenter extends BasePresenter<HomepageFragment> implements HomePageContract.Presenter {
    @Override
    public HashMap<String, IModel> getIModelMap() {
        // One new HomePageModel is made per call and shared by all six keys of the returned map.
        return loadModelMap(new HomePageModel());
    }

    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        // Six keys map to one model, and each public method reads exactly one of them. Renaming a
        // key here needs the matching lookup changed too.
        iModelMap.put("list", iModels[0]);
        iModelMap.put("seckill", iModels[0]);
        iModelMap.put("auction", iModels[0]);
        iModelMap.put("brand", iModels[0]);
        iModelMap.put("words", iModels[0]);
        iModelMap.put("nav", iModels[0]);
        return iModelMap;
    }

    /**
     * Nine filter and paging values go to the model in the same order. minPrice and maxPrice are
     * Integer, so null can be passed, while pageNum and pageSize are primitives and cannot be
     * null.
     */
    @Override
    public void getNewHomePageList(String sortBy, boolean isAsc, Integer minPrice, Integer maxPrice, String categoryBrandId, String brandId, String productModelId, int pageNum, int pageSize) {
        ((HomePageModel) getIModelMap().get("list")).getNewHomePageList(sortBy, isAsc, minPrice, maxPrice, categoryBrandId, brandId, productModelId, pageNum, pageSize, new DataListener<NewHomePageListResponse>() {
            @Override
            public void successInfo(NewHomePageListResponse newHomePageListResponse) {
                // The list result is dropped if getIView() or the response is null.
                if (getIView() != null && newHomePageListResponse != null) {
                    getIView().getNewHomeListSuccess(newHomePageListResponse);
                }
            }

            @Override
            public void failInfo(NewHomePageListResponse newHomePageListResponse) {
                if (getIView() != null && newHomePageListResponse != null) {
                    getIView().getNewHomeListFail(newHomePageListResponse);
                }
            }

            @Override
            public void failIllegalInfo(NewHomePageListResponse newHomePageListResponse) {
                if (getIView() != null && newHomePageListResponse != null) {
                    getIView().illegalFail(newHomePageListResponse.getMessage());
                }
            }
        });
    }

    /**
     * type is forwarded as it is, with no range check.
     */
    @Override
    public void getSecondKill(int type) {
        ((HomePageModel) getIModelMap().get("seckill")).getSecondKill(type, new DataListener<HomePageSecondKillResponse>() {
            @Override
            public void successInfo(HomePageSecondKillResponse homePageSecondKillResponse) {
                if (getIView() != null && homePageSecondKillResponse != null) {
                    getIView().getSecondKillSuccess(homePageSecondKillResponse);
                }
            }

            @Override
            public void failInfo(HomePageSecondKillResponse homePageSecondKillResponse) {
                if (getIView() != null && homePageSecondKillResponse != null) {
                    // A failed seckill response reaches the fragment whole.
                    getIView().getSecondKillFail(homePageSecondKillResponse);
                }
            }

            @Override
            public void failIllegalInfo(HomePageSecondKillResponse homePageSecondKillResponse) {
                if (getIView() != null && homePageSecondKillResponse != null) {
                    getIView().illegalFail(homePageSecondKillResponse.getMessage());
                }
            }
        });
    }

    /**
     * Uses the "auction" key but reports through the OneYuanPai callbacks. Only pageSize is sent,
     * with no page number.
     */
    @Override
    public void getNewHomeOneYuanPaiList(int pageSize) {
        ((HomePageModel) getIModelMap().get("auction")).getOneYuanPaiList(pageSize, new DataListener<OneYuanPaiListResponse>() {
            @Override
            public void successInfo(OneYuanPaiListResponse oneYuanPaiListResponse) {
                if (getIView() != null && oneYuanPaiListResponse != null) {
                    getIView().getNewHomeOneYuanPaiListSuccess(oneYuanPaiListResponse);
                }
            }

            @Override
            public void failInfo(OneYuanPaiListResponse oneYuanPaiListResponse) {
                if (getIView() != null && oneYuanPaiListResponse != null) {
                    getIView().getNewHomeOneYuanPaiListFail(oneYuanPaiListResponse);
                }
            }

            @Override
            public void failIllegalInfo(OneYuanPaiListResponse oneYuanPaiListResponse) {
                if (getIView() != null && oneYuanPaiListResponse != null) {
                    getIView().illegalFail(oneYuanPaiListResponse.getMessage());
                }
            }
        });
    }

    /**
     * No parameters are sent, so this request cannot be paged from here.
     */
    @Override
    public void getBrandList() {
        ((HomePageModel) getIModelMap().get("brand")).getBrandList(new DataListener<HomeBrandResponse>() {
            @Override
            public void successInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getBrandListSuccess(homeBrandResponse);
                }
            }

            @Override
            public void failInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    // The whole brand response reaches the fragment on failure.
                    getIView().getBrandListFail(homeBrandResponse);
                }
            }

            @Override
            public void failIllegalInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().illegalFail(homeBrandResponse.getMessage());
                }
            }
        });
    }

    /**
     * Like getBrandList, this sends no parameters; results go to the search-keyword callbacks.
     */
    @Override
    public void getSearchKeyWords() {
        ((HomePageModel) getIModelMap().get("words")).getSearchKeyWords(new DataListener<SearchKeyWordsResponse>() {
            @Override
            public void successInfo(SearchKeyWordsResponse searchKeyWordsResponse) {
                if (getIView() != null && searchKeyWordsResponse != null) {
                    getIView().getSearchKeyWordsSuccess(searchKeyWordsResponse);
                }
            }

            @Override
            public void failInfo(SearchKeyWordsResponse searchKeyWordsResponse) {
                if (getIView() != null && searchKeyWordsResponse != null) {
                    getIView().getSearchKeyWordsFail(searchKeyWordsResponse);
                }
            }

            @Override
            public void failIllegalInfo(SearchKeyWordsResponse searchKeyWordsResponse) {
                if (getIView() != null && searchKeyWordsResponse != null) {
                    getIView().illegalFail(searchKeyWordsResponse.getMessage());
                }
            }
        });
    }

    /**
     * Last of the six requests; its "nav" key must match the entry in loadModelMap.
     */
    @Override
    public void getNavList() {
        ((HomePageModel) getIModelMap().get("nav")).getNavList(new DataListener<YanXuanNavResponse>() {
            @Override
            public void successInfo(YanXuanNavResponse yanXuanNavResponse) {
                if (getIView() != null && yanXuanNavResponse != null) {
                    getIView().getNavListSuccess(yanXuanNavResponse);
                }
            }

            @Override
            public void failInfo(YanXuanNavResponse yanXuanNavResponse) {
                if (getIView() != null && yanXuanNavResponse != null) {
                    // The navigation failure keeps the full response for the fragment.
                    getIView().getNavListFail(yanXuanNavResponse);
                }
            }

            @Override
            public void failIllegalInfo(YanXuanNavResponse yanXuanNavResponse) {
                if (getIView() != null && yanXuanNavResponse != null) {
                    // Every request in this class sends illegal failures to this same view method,
                    // passing only the message with no sign of which request it came from.
                    getIView().illegalFail(yanXuanNavResponse.getMessage());
                }
            }
        });
    }
}
