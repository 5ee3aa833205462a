package com.torteren.secondmoveliveproject.bean

/** The cities of the address picker, as shipped in res/raw/city_json.json. */
class CityJsonBean {
    /**
     * The nested lists start empty, so a fresh bean has no cities rather than null.
     */
    var data: DataBean = DataBean()

    class DataBean {
        var list: List<ListBean> = ArrayList()

        class ListBean {
            var citiesList: List<CitiesListBean> = ArrayList()

            class CitiesListBean {
                var city: String? = null
                var areaList: List<AreaListBean> = ArrayList()

                class AreaListBean {
                    var name: String? = null
                }
            }
        }
    }
}
