/*
 * Holds the category, brand and model tree as lists nested three deep, reached through data, then
 * brands, then models. Every class in the tree implements Serializable, which lets the whole
 * response be serialized as one object; any nested class without it would make serialization throw
 * NotSerializableException. The getters return the stored lists, so a screen that edits one edits
 * the tree.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The phone-model filter tree: categories (手机, 平板...), each with brands, each with models.
 */
public class HomeBrandResponse implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing a field changes it, and copies serialized before the change then fail to read back.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A category; its brands are the left list of the filter dialog.
     */
    public static class DataBean implements Serializable {
        /**
         * Ids are ints at each level and are not tied across levels, so a lookup by id must say
         * whether it searches categories, brands or models.
         */
        private int id;
        private String name;
        private List<BrandsBean> brands;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        /**
         * A brand; its models are the right list of the filter dialog.
         */
        public static class BrandsBean implements Serializable {
            private int id;
            private String name;
            private List<ModelsBean> models;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ModelsBean> getModels() {
                return models;
            }

            public void setModels(List<ModelsBean> models) {
                this.models = models;
            }

            /**
             * The leaf of the tree, with no list of its own; finding a model's brand and category
             * means walking down from data, since nothing here points back up.
             */
            public static class ModelsBean implements Serializable {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
