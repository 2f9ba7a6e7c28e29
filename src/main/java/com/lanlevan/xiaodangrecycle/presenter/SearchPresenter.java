/*
 * Serves SearchActivity's five requests through SearchModel: hot search tags, a paged search
 * result list, getSaoFuUrl, search keywords and the brand list. Every request calls getIModelMap()
 * for a new model, picks it by key, and gives it a DataListener. The listener sends the reply to
 * the activity's matching success or fail method, or sends its message to illegalFail. Each
 * callback first checks that the activity from getIView() and the reply are both non-null;
 * otherwise it drops the reply without notice.
 */
package com.lanlevan.xiaodangrecycle.presenter;

import com.lanlevan.xiaodangrecycle.base.BasePresenter;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.bean.HomeBrandResponse;
import com.lanlevan.xiaodangrecycle.bean.JumpEventBean;
import com.lanlevan.xiaodangrecycle.bean.SearchHotTagResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchKeyWordsResponse;
import com.lanlevan.xiaodangrecycle.bean.SearchListResponse;
import com.lanlevan.xiaodangrecycle.contract.SearchContract;
import com.lanlevan.xiaodangrecycle.model.SearchModel;
import com.lanlevan.xiaodangrecycle.mvp.IModel;
import com.lanlevan.xiaodangrecycle.ui.activity.SearchActivity;

import java.util.HashMap;

/**
 * @function:搜索
 */
public class SearchPresenter extends BasePresenter<SearchActivity> implements SearchContract.Presenter {
    /**
     * Each call constructs a new SearchModel and a new map, so requests never share a model
     * instance.
     */
    @Override
    public HashMap<String, IModel> getIModelMap() {
        return loadModelMap(new SearchModel());
    }

    /**
     * There are five keys and one model: every entry holds iModels[0]. The keys must match the
     * strings the request methods look up, or get returns null and the following call throws a
     * NullPointerException.
     */
    @Override
    public HashMap<String, IModel> loadModelMap(IModel... iModels) {
        HashMap<String, IModel> iModelMap = new HashMap<>(16);
        iModelMap.put("hotsearch", iModels[0]);
        iModelMap.put("searchlist", iModels[0]);
        iModelMap.put("saofu", iModels[0]);
        iModelMap.put("words", iModels[0]);
        iModelMap.put("brand", iModels[0]);
        return iModelMap;
    }

    @Override
    public void getHotSearchList() {
        ((SearchModel) getIModelMap().get("hotsearch")).getHotSearchList(new DataListener<SearchHotTagResponse>() {
            @Override
            public void successInfo(SearchHotTagResponse searchHotTagResponse) {
                // getIView() may return null when no activity is attached; this check keeps the
                // reply from being handed to null.
                if (getIView() != null && searchHotTagResponse != null) {
                    getIView().getHotSearchListSuccess(searchHotTagResponse);
                }
            }

            @Override
            public void failInfo(SearchHotTagResponse searchHotTagResponse) {
                if (getIView() != null && searchHotTagResponse != null) {
                    getIView().getHotSearchListFail(searchHotTagResponse);
                }
            }

            // This is the only illegalFail call in the file that wraps the message in
            // String.valueOf, which turns whatever getMessage returns into its string form before
            // it reaches the view.
            @Override
            public void failIllegalInfo(SearchHotTagResponse searchHotTagResponse) {
                if (getIView() != null && searchHotTagResponse != null) {
                    getIView().illegalFail(String.valueOf(searchHotTagResponse.getMessage()));
                }
            }
        });
    }

    /**
     * value carries the search text; it and the eight paging and sort arguments are passed to the
     * model unchanged and in the same order, with no checks here.
     */
    @Override
    public void getSearchList(String value, String clientLatitude, boolean getHasCommentTag, Integer page, Integer pageSize, String sort, String sortFrom, String uaUid, int ver) {
        ((SearchModel) getIModelMap().get("searchlist")).getSearchList(value, clientLatitude, getHasCommentTag, page, pageSize, sort, sortFrom, uaUid, ver, new DataListener<SearchListResponse>() {
            @Override
            public void successInfo(SearchListResponse searchListResponse) {
                if (getIView() != null && searchListResponse != null) {
                    getIView().getSearchListSuccess(searchListResponse);
                }
            }

            // failInfo hands over the whole typed reply, so the activity can read its fields on
            // failure, not only the message.
            @Override
            public void failInfo(SearchListResponse searchListResponse) {
                if (getIView() != null && searchListResponse != null) {
                    getIView().getSearchListFail(searchListResponse);
                }
            }

            @Override
            public void failIllegalInfo(SearchListResponse searchListResponse) {
                if (getIView() != null && searchListResponse != null) {
                    getIView().illegalFail(searchListResponse.getMessage());
                }
            }
        });
    }

    /**
     * Sends data to the model's getSaoFuUrl; the reply is a JumpEventBean, which
     * getSaoFuUrlSuccess receives whole.
     */
    @Override
    public void getSaoFuUrl(String data) {
        ((SearchModel) getIModelMap().get("saofu")).getSaoFuUrl(data, new DataListener<JumpEventBean>() {
            @Override
            public void successInfo(JumpEventBean jumpEventBean) {
                if (getIView() != null && jumpEventBean != null) {
                    getIView().getSaoFuUrlSuccess(jumpEventBean);
                }
            }

            @Override
            public void failInfo(JumpEventBean jumpEventBean) {
                if (getIView() != null && jumpEventBean != null) {
                    getIView().getSaoFuUrlFail(jumpEventBean);
                }
            }

            @Override
            public void failIllegalInfo(JumpEventBean jumpEventBean) {
                if (getIView() != null && jumpEventBean != null) {
                    getIView().illegalFail(jumpEventBean.getMessage());
                }
            }
        });
    }

    /**
     * Loads search keywords with no arguments. A failure with a typed reply goes to
     * getSearchKeyWordsFail, and the illegal case passes only the message.
     */
    @Override
    public void getSearchKeyWords() {
        ((SearchModel) getIModelMap().get("words")).getSearchKeyWords(new DataListener<SearchKeyWordsResponse>() {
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
     * Loads the brand list through the model's getBrandList under the key "brand"; the
     * HomeBrandResponse reaches the activity through getMobileSuccess or getMobileFail.
     */
    @Override
    public void getMobile() {
        ((SearchModel) getIModelMap().get("brand")).getBrandList(new DataListener<HomeBrandResponse>() {
            @Override
            public void successInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getMobileSuccess(homeBrandResponse);
                }
            }

            @Override
            public void failInfo(HomeBrandResponse homeBrandResponse) {
                if (getIView() != null && homeBrandResponse != null) {
                    getIView().getMobileFail(homeBrandResponse);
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
}
