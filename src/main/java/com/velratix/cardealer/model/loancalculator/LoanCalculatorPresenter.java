/*
 * Backs a car-loan calculator screen. It keeps two pieces of state: the extra fee items received
 * as JSON from another screen, and an insurance breakdown. It fills in their price-dependent
 * values from the car price that the view supplies. It then turns everything into a down payment,
 * financed amount, balloon payment and monthly payment. Data enters through
 * handleOtherProgramResult and handleInsuranceResult, and the reCalculate methods refresh derived
 * values when the price changes. calculate reads the view fields, runs the loan maths and opens
 * the result screen with the figures serialised to JSON. reset clears both fields; the reCalculate
 * methods do nothing while they are null, and calculate treats a null fee list as no extra fees.
 */
package com.velratix.cardealer.model.loancalculator;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.InsuranceTatoleInfo;
import com.velratix.cardealer.entity.InsuranceTatoleItemInfo;
import com.velratix.cardealer.entity.IsLoanInfo;
import com.velratix.cardealer.entity.ItemInfo;
import com.velratix.cardealer.entity.LoanResultInfo;
import com.velratix.cardealer.model.loancalculatorresult.CaluResultActivity;
import com.velratix.cardealer.utils.InsuranceCalUtils;

import static com.velratix.cardealer.utils.GsonUtils.getInstance;

public class LoanCalculatorPresenter extends LoanCalculatorContract.Presenter {

    /**
     * Extra fee items (purchase tax, insurance, licence, GPS, poundage and the jzx item); each
     * carries a value, an isloan flag ("1" financed, "0" paid up front) and, for poundage, an
     * israte flag.
     */
    private IsLoanInfo isLoanInfo;
    /**
     * Insurance breakdown whose total becomes the insurance fee; built from defaults by
     * initInsuranceTotalInfo or replaced by handleInsuranceResult.
     */
    private InsuranceTatoleInfo insuranceTatoleInfo;

    @Override
    protected void onStart() {

    }

    @Override
    void reset() {
        // Dropping both objects makes getIsLoanInfoStr and getInsuranceInfoStr return "{}" again.
        isLoanInfo = null;
        insuranceTatoleInfo = null;
    }

    @Override
    void handleOtherProgramResult(String dataJson) {
        // Purchase tax and insurance are overwritten from the current car price before display, so
        // values for those items in the incoming JSON are not kept.
        isLoanInfo = getInstance().fromJson(dataJson,IsLoanInfo.class);
        calculatePurchaseTax();
        calculateInsurance();

        // A non-"0" israte means the poundage value is a percentage, so a copy with the converted
        // amount is shown instead of the raw rate.
        if (isLoanInfo.getPoundage() != null && !isLoanInfo.getPoundage().getIsrate().equals("0")){
            mView.showOtherProgramDetail(buildIsLoanInfoModify());
        }else {
            mView.showOtherProgramDetail(isLoanInfo);
        }

    }

    @Override
    public void reCalculatePoundage() {
        // Only rate-based poundage depends on price and down payment, so a fixed poundage needs no
        // refresh.
        if (isLoanInfo !=null && isLoanInfo.getPoundage()!=null
                && isLoanInfo.getPoundage().getIsrate().equals("1"))
            mView.showOtherProgramDetail(buildIsLoanInfoModify());
    }

    /**
     * The displayed copy reuses the five other item objects and gives poundage a new item with
     * only name and computed amount set; the stored isLoanInfo keeps the rate so later
     * recalculations still work.
     */
    private IsLoanInfo buildIsLoanInfoModify(){
        IsLoanInfo isLoanInfoModify = new IsLoanInfo();
        isLoanInfoModify.setGzs(isLoanInfo.getGzs());
        isLoanInfoModify.setInsureFee(isLoanInfo.getInsureFee());
        isLoanInfoModify.setLicenseFee(isLoanInfo.getLicenseFee());
        isLoanInfoModify.setJzx(isLoanInfo.getJzx());
        isLoanInfoModify.setGpsFee(isLoanInfo.getGpsFee());

        ItemInfo poundage = new ItemInfo();
        poundage.setName(isLoanInfo.getPoundage().getName());

        poundage.setVal(calculatePoundage());
        isLoanInfoModify.setPoundage(poundage);
        return isLoanInfoModify;
    }

    @Override
    void handleInsuranceResult(String dataJson) {
        // Replaces the default breakdown with the one edited elsewhere and shows its total;
        // calculateInsurance would overwrite it again on the next fee-list load.
        insuranceTatoleInfo = getInstance().fromJson(dataJson,InsuranceTatoleInfo.class);
        mView.showInsurance(String.valueOf(InsuranceCalUtils.calInsuranceSum(insuranceTatoleInfo)));
    }

    /**
     * 计算购置税
     */
    private void calculatePurchaseTax(){
        if (isLoanInfo == null)
            return;
        if (isLoanInfo.getGzs() !=null){
            try {
                int price = Integer.parseInt(mView.getCarPriceStr());
                // Purchase tax is price divided by 11.7, rounded half up: a price of 117000 gives
                // 10000.
                int gzs = (int)(price/11.7+0.5);
                isLoanInfo.getGzs().setVal(String.valueOf(gzs));
            }catch (Exception e){
                // A non-numeric price leaves the previous tax value unchanged.
                e.printStackTrace();
            }
        }


    }

    private void calculateInsurance(){
        if (isLoanInfo == null)
            return;
        if (isLoanInfo.getInsureFee() !=null){
            try {
                int price = Integer.parseInt(mView.getCarPriceStr());
                // Builds a fresh default breakdown only when an insurance item exists, discarding
                // any breakdown received earlier.
                initInsuranceTotalInfo(price);
                isLoanInfo.getInsureFee().setVal(String.valueOf(InsuranceCalUtils.calInsuranceSum(insuranceTatoleInfo)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private String calculatePoundage(){
        String result = "";
        try {
            // The stored value is a percentage, so "2" becomes 0.02.
            double poundageRate = Double.parseDouble(isLoanInfo.getPoundage().getVal())/100.0;
            int price = Integer.parseInt(mView.getCarPriceStr());
            // Financed extras count towards the poundage base; the sum excludes rate-based
            // poundage itself, so there is no circularity.
            int gzs = getAddLoanSum();
            double shouFuRate = Double.parseDouble(mView.getFirstPayPercentStr().replace("%",""));
            // Amount is (price + financed extras) × financed share × rate, truncated: 100000 plus
            // 10000 extras at 30% down and 2% gives 110000 × 0.7 × 0.02 = 1540. On any parse
            // failure the result stays the empty string.
            result = String.valueOf((int)((price+gzs)*(1-shouFuRate/100.0)*poundageRate));
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private void initInsuranceTotalInfo(int carPrice){
        insuranceTatoleInfo = new InsuranceTatoleInfo();

        insuranceTatoleInfo.setJiaQiangIn(new InsuranceTatoleItemInfo(950,0,true));
        insuranceTatoleInfo.setDiSanFangIn(new InsuranceTatoleItemInfo(1293,3,true));
        // Vehicle-loss amount is 1.2% of price, rounded: 100000 gives 1200.
        insuranceTatoleInfo.setCheLiangSunShiIn(new InsuranceTatoleItemInfo((int)(carPrice*0.012+0.5),0,true));
        // Twenty percent of the third-party amount plus vehicle loss: (1293 + 1200) × 0.2 = 498.6,
        // rounded to 499.
        int buJiMianPei = (int)((insuranceTatoleInfo.getDiSanFangIn().getCount()+
                insuranceTatoleInfo.getCheLiangSunShiIn().getCount())*0.2+0.5);
        insuranceTatoleInfo.setBuJiMianPeiIn(new InsuranceTatoleItemInfo(buJiMianPei,0,true));
        int quanCheDaoQiangIn = InsuranceCalUtils.getTheftInsurancePosition(carPrice);
        insuranceTatoleInfo.setQuanCheDaoQiangIn(new InsuranceTatoleItemInfo(
                InsuranceCalUtils.getTheftInsuranceCount(quanCheDaoQiangIn),quanCheDaoQiangIn,true
        ));
        // Glass and natural-loss amounts start at 0.15% of price, 150 for a price of 100000.
        insuranceTatoleInfo.setBoLiDanduIn(new InsuranceTatoleItemInfo((int)(carPrice*0.0015+0.5),
                0,true));
        insuranceTatoleInfo.setZiRanSunShiIn(new InsuranceTatoleItemInfo((int)(carPrice*0.0015+0.5),
                0,true));
        insuranceTatoleInfo.setCheShenHuaHengIn(new InsuranceTatoleItemInfo(760,2,true));
        insuranceTatoleInfo.setWuGuoZeRenIn(new InsuranceTatoleItemInfo((int)(insuranceTatoleInfo.
                getDiSanFangIn().getCount()*0.2+0.5),0,true));
        insuranceTatoleInfo.setCheShangRenYuanIn(new InsuranceTatoleItemInfo(250,3,true));
        // The commercial subtotal is stored only after all items are set, because it is computed
        // from them.
        insuranceTatoleInfo.setShangyeIn(String.valueOf(InsuranceCalUtils.calBusinessInsuranceSum(insuranceTatoleInfo)));

    }

    @Override
    String getIsLoanInfoStr() {
        // An empty JSON object is returned rather than null, so callers always get parseable text.
        return isLoanInfo == null?"{}":getInstance().toJson(isLoanInfo);
    }

    @Override
    String getInsuranceInfoStr() {
        return insuranceTatoleInfo == null?"{}":getInstance().toJson(insuranceTatoleInfo);
    }

    @Override
    void reCalculatePurchaseTax(String carCostStr) {
        try {
            if (isLoanInfo == null || isLoanInfo.getGzs() == null)
                return;
            int price = Integer.parseInt(carCostStr);
            int gzs = (int)(price/11.7+0.5);
            isLoanInfo.getGzs().setVal(String.valueOf(gzs));
            mView.showPurchaseTax(String.valueOf(gzs));
        }catch (Exception e){
            e.printStackTrace();
            // Clears the displayed tax on bad input, but the stored tax keeps its last valid
            // value.
            mView.showPurchaseTax("");
        }
    }

    @Override
    void reCalculateInsurance(String carCostStr) {
        try {
            if (insuranceTatoleInfo == null)
                return;
            int carCost = Integer.parseInt(carCostStr);
            // Only price-dependent items are updated; fixed amounts and user-chosen positions for
            // the other items stay as they are.
            if (insuranceTatoleInfo.getCheLiangSunShiIn()!=null)
                insuranceTatoleInfo.getCheLiangSunShiIn().setCount((int)(carCost*0.012+0.5));

            if (insuranceTatoleInfo.getBuJiMianPeiIn()!=null && insuranceTatoleInfo.getCheLiangSunShiIn()!=null
             && insuranceTatoleInfo.getDiSanFangIn()!=null){
                // Recomputed after vehicle loss because it depends on the new vehicle-loss amount.
                int buJiMianPei = (int)((insuranceTatoleInfo.getDiSanFangIn().getCount()+
                        insuranceTatoleInfo.getCheLiangSunShiIn().getCount())*0.2+0.5);
                insuranceTatoleInfo.getBuJiMianPeiIn().setCount(buJiMianPei);
            }
            if (insuranceTatoleInfo.getQuanCheDaoQiangIn() != null){
                int quanCheDaoQiangIn = InsuranceCalUtils.getTheftInsurancePosition(carCost);
                insuranceTatoleInfo.getQuanCheDaoQiangIn().setCount(
                        InsuranceCalUtils.getTheftInsuranceCount(quanCheDaoQiangIn));
                insuranceTatoleInfo.getQuanCheDaoQiangIn().setPosition(quanCheDaoQiangIn);
            }

            if (insuranceTatoleInfo.getBoLiDanduIn() !=null){
                // Position 0 uses 0.15% of price, any other position 0.25%: 100000 gives 150 or
                // 250.
                if ( insuranceTatoleInfo.getBoLiDanduIn().getPosition() == 0){
                    insuranceTatoleInfo.getBoLiDanduIn().setCount((int)(carCost*0.0015+0.5));
                }else {
                    insuranceTatoleInfo.getBoLiDanduIn().setCount((int)(carCost*0.0025+0.5));
                }

            }

            if (insuranceTatoleInfo.getZiRanSunShiIn()!=null)
                insuranceTatoleInfo.getZiRanSunShiIn().setCount((int)(carCost*0.0015+0.5));

             // The commercial subtotal must be refreshed before the total is shown, or the total
             // would use stale item amounts.
             insuranceTatoleInfo.setShangyeIn(String.valueOf(InsuranceCalUtils.calBusinessInsuranceSum(insuranceTatoleInfo)));

            mView.showInsurance(String.valueOf(InsuranceCalUtils.calInsuranceSum(insuranceTatoleInfo)));
        }catch (Exception e){
            e.printStackTrace();
            mView.showInsurance("");
        }
    }

    @Override
    void calculate() {
        int y;
        String fenQiShu;
        int sumOfAddLoan;
        int sumOfNonAddLoan;
        int rongZie;
        int shouFuKuan;

        double shouFuPercent = 0.0;
        int luoCheJia = 0;
        try {
            luoCheJia = Integer.parseInt(mView.getCarPriceStr());
            // "30%" becomes 0.3 after stripping the percent sign.
            shouFuPercent = Double.parseDouble(mView.getFirstPayPercentStr().replace("%",""))/
                    100.0;
            sumOfAddLoan = getAddLoanSum();
            sumOfNonAddLoan = getNonAddLoanSum();
            // Rate-based poundage is turned into an amount here and added to the financed or
            // up-front sum according to its isloan flag.
            if (isLoanInfo != null  && isLoanInfo.getPoundage() != null &&
                    (isLoanInfo != null && !isLoanInfo.getPoundage().getIsrate().equals("0"))){
                double poundageRate = Double.parseDouble(isLoanInfo.getPoundage().getVal());
                double poundage = (luoCheJia+sumOfAddLoan)*(1-shouFuPercent)*(poundageRate/100.0);
                if (isLoanInfo.getPoundage().getIsloan().equals("1")){
                    sumOfAddLoan = (int)(sumOfAddLoan + poundage);
                }else {
                    sumOfNonAddLoan = (int)(sumOfNonAddLoan + poundage);
                }
                // Down payment is the down share of price plus financed extras, plus all up-front
                // extras. With price 100000, financed 10000, up-front 2000, 30% down and 2%
                // financed poundage (1540), it is 111540 × 0.3 + 2000 = 35462, leaving 78078
                // financed.
                shouFuKuan = (int)((sumOfAddLoan+luoCheJia)*shouFuPercent+sumOfNonAddLoan+0.5);
                rongZie = sumOfAddLoan+luoCheJia+sumOfNonAddLoan-shouFuKuan;
            }else {
                // Without rate-based poundage the financed amount is derived first: 110000 × 0.7 =
                // 77000, so the down payment is 112000 − 77000 = 35000.
                rongZie = (int)((sumOfAddLoan+luoCheJia)*(1-shouFuPercent)+0.5);
                shouFuKuan = sumOfAddLoan+luoCheJia+sumOfNonAddLoan-rongZie;
            }

        }catch (Exception e){
            e.printStackTrace();
            // Any parse failure aborts without opening the result screen; the later blocks return
            // early the same way.
            return;
        }

        //尾款
        double weiKuanPervent = 0.0;
        int sumOfAddLoanWithoutJzx = 0;
        try {
            String weiKuanPerventStr = mView.getTailPercentStr();
            if (weiKuanPerventStr ==null)
                weiKuanPerventStr = "0";
            weiKuanPervent = Double.parseDouble(weiKuanPerventStr)/100.0;
            // The balloon base is the price plus purchase tax only when that tax is financed;
            // other financed extras are left out.
            if (isLoanInfo !=null && isLoanInfo.getGzs() !=null && isLoanInfo.getGzs().getIsloan().equals("1"))
                sumOfAddLoanWithoutJzx += Integer.parseInt(isLoanInfo.getGzs().getVal()) ;
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // Balloon is the tail percentage of that base: 20% of 100000 + 8547 = 21709.4, rounded to
        // 21709.
        final int weiKuan = (int)(weiKuanPervent*(sumOfAddLoanWithoutJzx+luoCheJia)+0.5);

        //月供
        double yearInterestRate;
        try {
            yearInterestRate = Double.parseDouble(mView.getYearInterestRateStr())/100.0;
            yearInterestRate = yearInterestRate/12.0;
            // The period text carries a unit suffix from resources that must be stripped before
            // parsing.
            String cycleStr = mView.getRepayPeriodStr().replace(mView.getMyActivity().
                    getString(R.string.unit_period),"");
            int cycleCount = Integer.parseInt(cycleStr);
            fenQiShu = String.valueOf(cycleCount);
            double m = 0.0d;
            if (yearInterestRate == 0) {
                // Zero interest splits what is left after the balloon evenly: 77000 over 36
                // periods gives 2138.9, rounded to 2139.
                m = (rongZie - weiKuan) / (double) cycleCount;
            } else {
                // Annuity formula with a balloon, payment = (P(1+r)^n − B) · r / ((1+r)^n − 1):
                // 12000 at 1% monthly over 12 periods with no balloon gives about 1066.19, rounded
                // to 1066.
                m = rongZie*Math.pow((1+yearInterestRate),cycleCount)-weiKuan;
                m *= yearInterestRate;
                m /= (Math.pow((1+yearInterestRate),cycleCount)-1.0);
            }
            y = (int)(m+0.5);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }


        try {
            LoanResultInfo loanResultInfo = new LoanResultInfo();
            loanResultInfo.setShouFuKuan(String.valueOf(shouFuKuan));
            loanResultInfo.setYueGong(String.valueOf(y));
            loanResultInfo.setFenQiShu(fenQiShu);
            loanResultInfo.setRongZie(String.valueOf(rongZie));
            // Balloon fields are filled only when the view offers a tail percentage at all.
            if (mView.getTailPercentStr()!=null)
                loanResultInfo.setWeiKuan(String.valueOf(weiKuan));
            loanResultInfo.setLuoCheJia(String.valueOf(luoCheJia));
            loanResultInfo.setNianLiLv(mView.getYearInterestRateStr());
            // The percentage is rounded back to a whole number, so 0.3 becomes 30.
            loanResultInfo.setShouFuBiLi(String.valueOf((int)Math.round(shouFuPercent * 100)));
            if (mView.getTailPercentStr()!=null)
                loanResultInfo.setWeiKuanBili(mView.getTailPercentStr());
            if (isLoanInfo !=null && (isLoanInfo == null || isLoanInfo.hasData())){
                // Rate-based poundage is sent with its computed amount rather than the percentage.
                if (isLoanInfo.getPoundage() != null && isLoanInfo.getPoundage().getIsrate().equals("1"))
                    loanResultInfo.setQiTaXiangMu(buildIsLoanInfoModify().getJsonStr());
                else
                    loanResultInfo.setQiTaXiangMu(isLoanInfo.getJsonStr());
            }else {
                loanResultInfo.setQiTaXiangMu("");
            }
            // The insurance breakdown is attached only when the fee list contains an insurance
            // item.
            loanResultInfo.setBaoXian(isLoanInfo==null||isLoanInfo.getInsureFee() == null?"":getInstance().
                    toJson(insuranceTatoleInfo));
            CaluResultActivity.goTo(mView.getMyActivity(),getInstance().
                    toJson(loanResultInfo));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sums values of items flagged as financed; a non-numeric value throws and makes the caller
     * abort.
     */
    private int getAddLoanSum() throws Exception{
        if (isLoanInfo == null)
            return 0;
        int sum = 0;
        if (isLoanInfo.getGzs()!=null && isLoanInfo.getGzs().getIsloan().equals("1")){
            sum += Integer.parseInt(isLoanInfo.getGzs().getVal());
        }
        if (isLoanInfo.getInsureFee()!=null && isLoanInfo.getInsureFee().getIsloan().equals("1")){
            sum += Integer.parseInt(isLoanInfo.getInsureFee().getVal());
        }
        if (isLoanInfo.getLicenseFee()!=null && isLoanInfo.getLicenseFee().getIsloan().equals("1")){
            sum += Integer.parseInt(isLoanInfo.getLicenseFee().getVal());
        }
        if (isLoanInfo.getJzx()!=null && isLoanInfo.getJzx().getIsloan().equals("1")){
            sum += Integer.parseInt(isLoanInfo.getJzx().getVal());
        }
        if (isLoanInfo.getGpsFee()!=null && isLoanInfo.getGpsFee().getIsloan().equals("1")){
            sum += Integer.parseInt(isLoanInfo.getGpsFee().getVal());
        }
        // Only fixed poundage is counted here, since rate-based poundage is derived from this sum.
        if (isLoanInfo.getPoundage() !=null && isLoanInfo.getPoundage().getIsloan().equals("1")
            && isLoanInfo.getPoundage().getIsrate().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getPoundage().getVal());
        }
        return sum;
    }

    /**
     * Mirror of getAddLoanSum for items flagged "0"; an item with any other flag value is counted
     * in neither sum.
     */
    private int getNonAddLoanSum() throws Exception{
        if (isLoanInfo == null)
            return 0;
        int sum = 0;
        if (isLoanInfo.getGzs()!=null && isLoanInfo.getGzs().getIsloan().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getGzs().getVal());
        }
        if (isLoanInfo.getInsureFee()!=null && isLoanInfo.getInsureFee().getIsloan().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getInsureFee().getVal());
        }
        if (isLoanInfo.getLicenseFee()!=null && isLoanInfo.getLicenseFee().getIsloan().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getLicenseFee().getVal());
        }
        if (isLoanInfo.getJzx()!=null && isLoanInfo.getJzx().getIsloan().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getJzx().getVal());
        }
        if (isLoanInfo.getGpsFee()!=null && isLoanInfo.getGpsFee().getIsloan().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getGpsFee().getVal());
        }
        if (isLoanInfo.getPoundage() !=null && isLoanInfo.getPoundage().getIsloan().equals("0")
                && isLoanInfo.getPoundage().getIsrate().equals("0")){
            sum += Integer.parseInt(isLoanInfo.getPoundage().getVal());
        }
        return sum;
    }
}
