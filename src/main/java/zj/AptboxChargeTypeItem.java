package zj;

import com.google.gson.annotations.SerializedName;

/**
 * How a building fund charges its units: "act_mnl" by hand, "act_fxd" a fixed amount per unit,
 * "act_dmc" a base amount plus coefficients per resident and per square metre.
 */
public class AptboxChargeTypeItem {

    @SerializedName("type")
    private String type;
    @SerializedName("fixed_amount")
    private Long fixedAmount;
    @SerializedName("resident_count_coef")
    private Float residentCountCoef;
    @SerializedName("area_coef")
    private Float areaCoef;

    public AptboxChargeTypeItem(String type, Long fixedAmount, Float residentCountCoef, Float areaCoef) {
        this.type = type;
        this.fixedAmount = fixedAmount;
        this.residentCountCoef = residentCountCoef;
        this.areaCoef = areaCoef;
    }

    public String getType() {
        return type;
    }

    public Long getFixedAmount() {
        return fixedAmount;
    }

    public Float getResidentCountCoef() {
        return residentCountCoef;
    }

    public Float getAreaCoef() {
        return areaCoef;
    }
}
