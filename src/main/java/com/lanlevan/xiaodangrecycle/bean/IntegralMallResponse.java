/*
 * Holds a points-mall reply: top-level code and message strings wrap a DataBean with the user's
 * point total, consecutive sign-in count, sign-in and subscribe flags, and four lists (page
 * configuration entries, daily tasks, routine tasks and per-day sign-in items). Daily and routine
 * task entries share one nested config type, PointTaskConfigBean, which is defined inside
 * DailyTaskBean, so a change to that class affects both lists. Every class here only stores and
 * returns values, with no validation, copying or defaulting. An unset object field therefore reads
 * null, and an unset number or flag reads 0 or false.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

public class IntegralMallResponse {

    /**
     * Status code is held as a String, so any numeric test has to parse it or compare it as text.
     */
    private String code;
    /**
     * Null until setData is called; nothing here substitutes an empty DataBean, so callers check
     * it before reaching its lists.
     */
    private DataBean data;
    private String message;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the reply. Its four lists are stored and returned by reference, so editing a
     * returned list changes what this object holds. An unset list reads null rather than empty.
     */
    public static class DataBean {

        /**
         * Consecutive sign-in count kept as an int, while the per-day counterpart in
         * SignInItemsBean is a long; copying from here to there widens without loss.
         */
        private int amountContinuousSignInDays;
        private int amountPoints;
        /**
         * The boolean fields keep the "is" prefix in their names, which is why their accessors are
         * named isIsSignIn/setIsSignIn and isIsSubscribe/setIsSubscribe.
         */
        private boolean isSignIn;
        private boolean isSubscribe;
        private List<PageConfigsBean> pageConfigs;
        private List<DailyTaskBean> dailyTask;
        private List<RoutineTasksBean> routineTasks;
        private List<SignInItemsBean> signInItems;

        public List<PageConfigsBean> getPageConfigs() {
            return pageConfigs;
        }

        public void setPageConfigs(List<PageConfigsBean> pageConfigs) {
            this.pageConfigs = pageConfigs;
        }

        public int getAmountContinuousSignInDays() {
            return amountContinuousSignInDays;
        }

        public void setAmountContinuousSignInDays(int amountContinuousSignInDays) {
            this.amountContinuousSignInDays = amountContinuousSignInDays;
        }

        public int getAmountPoints() {
            return amountPoints;
        }

        public void setAmountPoints(int amountPoints) {
            this.amountPoints = amountPoints;
        }

        public boolean isIsSignIn() {
            return isSignIn;
        }

        public void setIsSignIn(boolean isSignIn) {
            this.isSignIn = isSignIn;
        }

        public boolean isIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public List<DailyTaskBean> getDailyTask() {
            return dailyTask;
        }

        public void setDailyTask(List<DailyTaskBean> dailyTask) {
            this.dailyTask = dailyTask;
        }


        public List<RoutineTasksBean> getRoutineTasks() {
            return routineTasks;
        }

        public void setRoutineTasks(List<RoutineTasksBean> routineTasks) {
            this.routineTasks = routineTasks;
        }

        public List<SignInItemsBean> getSignInItems() {
            return signInItems;
        }

        public void setSignInItems(List<SignInItemsBean> signInItems) {
            this.signInItems = signInItems;
        }

        /**
         * One configured page entry: numeric category, picture, redirect and scene codes held as
         * long, plus names and URLs as strings. pictureUrl and smallPictureUrl are separate fields
         * with no fallback between them, so a null small URL does not pick up the large one.
         */
        public static class PageConfigsBean {

         private long firstCategory;
        private long secondCategory;
        private long picture;
        private long redirectType;
        private long scene;
            private String productName;
            private String pictureUrl;
            private String firstCategoryName;
            private String redirectTarget;

            private String smallPictureUrl;

            public String getSmallPictureUrl() {
                return smallPictureUrl;
            }

            public void setSmallPictureUrl(String smallPictureUrl) {
                this.smallPictureUrl = smallPictureUrl;
            }

            public long getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(long firstCategory) {
                this.firstCategory = firstCategory;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public long getPicture() {
                return picture;
            }

            public void setPicture(long picture) {
                this.picture = picture;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getRedirectTarget() {
                return redirectTarget;
            }

            public void setRedirectTarget(String redirectTarget) {
                this.redirectTarget = redirectTarget;
            }

            public long getRedirectType() {
                return redirectType;
            }

            public void setRedirectType(long redirectType) {
                this.redirectType = redirectType;
            }

            public long getScene() {
                return scene;
            }

            public void setScene(long scene) {
                this.scene = scene;
            }

            public long getSecondCategory() {
                return secondCategory;
            }

            public void setSecondCategory(long secondCategory) {
                this.secondCategory = secondCategory;
            }

        }

        /**
         * A daily task entry pairing its PointTaskConfigBean with an int status; the status is
         * stored as given and its values are not interpreted here.
         */
        public static class DailyTaskBean {

            private PointTaskConfigBean pointTaskConfig;
            private int status;

            public PointTaskConfigBean getPointTaskConfig() {
                return pointTaskConfig;
            }

            public void setPointTaskConfig(PointTaskConfigBean pointTaskConfig) {
                this.pointTaskConfig = pointTaskConfig;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Task settings shared by both daily and routine entries: reward points, a
             * times-per-period pair, gain channel and redirect codes, and display title, category
             * name and icon URL.
             */
            public static class PointTaskConfigBean {

                /**
                 * The field is a long but setId takes an int, so any id set through the setter
                 * lies within the int range (−2,147,483,648 to 2,147,483,647) before it widens;
                 * getId still returns long.
                 */
                private long id;

                /**
                 * timesAtPeriod and period are two independent ints; no relation between them is
                 * checked or computed here.
                 */
                private int timesAtPeriod;
                private int period;
                private int pointGainChannel;
                /**
                 * redirectType is an int here, whereas PageConfigsBean holds its redirectType as a
                 * long, so moving a value from a page entry into a task config needs a cast.
                 */
                private int redirectType;
                private int rewardPoints;
                private String firstCategoryName;
                private String iconUrl;

                private String redirectTarget;
                private String title;

                public int getTimesAtPeriod() {
                    return timesAtPeriod;
                }

                public void setTimesAtPeriod(int timesAtPeriod) {
                    this.timesAtPeriod = timesAtPeriod;
                }

                public int getPeriod() {
                    return period;
                }

                public void setPeriod(int period) {
                    this.period = period;
                }

                public String getFirstCategoryName() {
                    return firstCategoryName;
                }

                public void setFirstCategoryName(String firstCategoryName) {
                    this.firstCategoryName = firstCategoryName;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public long getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPointGainChannel() {
                    return pointGainChannel;
                }

                public void setPointGainChannel(int pointGainChannel) {
                    this.pointGainChannel = pointGainChannel;
                }

                public String getRedirectTarget() {
                    return redirectTarget;
                }

                public void setRedirectTarget(String redirectTarget) {
                    this.redirectTarget = redirectTarget;
                }

                public int getRedirectType() {
                    return redirectType;
                }

                public void setRedirectType(int redirectType) {
                    this.redirectType = redirectType;
                }

                public int getRewardPoints() {
                    return rewardPoints;
                }

                public void setRewardPoints(int rewardPoints) {
                    this.rewardPoints = rewardPoints;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Same shape as DailyTaskBean but a separate class. It reuses
         * DailyTaskBean.PointTaskConfigBean for its config, yet a RoutineTasksBean cannot be put
         * in a DailyTaskBean list or the reverse, despite the matching fields.
         */
        public static class RoutineTasksBean {

            private DailyTaskBean.PointTaskConfigBean pointTaskConfig;
            private int status;

            public DailyTaskBean.PointTaskConfigBean getPointTaskConfig() {
                return pointTaskConfig;
            }

            public void setPointTaskConfig(DailyTaskBean.PointTaskConfigBean pointTaskConfig) {
                this.pointTaskConfig = pointTaskConfig;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }

        /**
         * One day in the sign-in calendar: month and dayOfMonth as ints, a reward amount, gift
         * name and cover URL, a running consecutive-day count, and flags for signed-in and today.
         */
        public static class SignInItemsBean {

            /**
             * Stored as long, but setAmountContinuousSignInDays accepts only an int, so a value
             * assigned through the setter always fits the int range.
             */
            private long amountContinuousSignInDays;
            private int dayOfMonth;
            private String giftCoverUrl;
            private String giftName;

            /**
             * Two accessor pairs reach this field: isSignIn/setSignIn and isIsSignIn/setIsSignIn.
             * Both read and write the same field, so the last call of either setter wins.
             */
            private boolean isSignIn;
            private int month;
            private int rewardPoints;

            /**
             * Set on its own; nothing here derives it from month or dayOfMonth.
             */
            private boolean isToday;
            public boolean isSignIn() {
                return isSignIn;
            }
            public void setSignIn(boolean signIn) {
                isSignIn = signIn;
            }

            public boolean isToday() {
                return isToday;
            }

            public void setToday(boolean today) {
                isToday = today;
            }

            public long getAmountContinuousSignInDays() {
                return amountContinuousSignInDays;
            }

            public void setAmountContinuousSignInDays(int amountContinuousSignInDays) {
                this.amountContinuousSignInDays = amountContinuousSignInDays;
            }

            public int getDayOfMonth() {
                return dayOfMonth;
            }

            public void setDayOfMonth(int dayOfMonth) {
                this.dayOfMonth = dayOfMonth;
            }

            public String getGiftCoverUrl() {
                return giftCoverUrl;
            }

            public void setGiftCoverUrl(String giftCoverUrl) {
                this.giftCoverUrl = giftCoverUrl;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public boolean isIsSignIn() {
                return isSignIn;
            }

            public void setIsSignIn(boolean isSignIn) {
                this.isSignIn = isSignIn;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getRewardPoints() {
                return rewardPoints;
            }

            public void setRewardPoints(int rewardPoints) {
                this.rewardPoints = rewardPoints;
            }
        }
    }

}
