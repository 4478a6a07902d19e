/*
 * Shows a bottom-sheet dialog that lists the app's release notes and opens fully expanded. The
 * constructor inflates the list layout and sets it as the dialog's content. On the first show,
 * onCreate fills a vertical RecyclerView with a ChangeLogAdapter built over entries that are
 * hard-coded in buildChangeLogs. show then forces the sheet into its expanded state, and the close
 * icon dismisses the dialog. The binding is the shared state: onCreate and show both depend on it,
 * so it must exist before either runs, and the constructor makes sure of that.
 */
package app.cashbox.dialogs;

import app.res.StyleRes;

import app.adapters.ChangeLogAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.ImageListBinding;

import ir.brireto.cashbox.models.ChangeLog;

import java.util.ArrayList;
import java.util.Objects;

import ids.ViewIds;

/**
 * Callers only need an Activity and a call to show(). No data is passed in, because every entry
 * comes from buildChangeLogs.
 */
public class ChangeLogDialog extends BottomSheetDialog {

    /**
     * Assigned once in the constructor and read in setupViews, where it gives access to the list
     * and the close icon.
     */
    private ImageListBinding binding;
    /**
     * Built in setupViews with the full list; nothing in this class replaces it afterwards.
     */
    private ChangeLogAdapter adapter;

    public ChangeLogDialog(Activity activity){
        super(activity, StyleRes.bottomSheetDialogTheme);
        // Inflating here rather than in onCreate means binding is non-null before any lifecycle
        // callback, so setupViews can use it without a null check.
        binding = ImageListBinding.inflate(getLayoutInflater());
        // show later looks up a view by ViewIds.bottomSheet within the hierarchy that this call
        // installs.
        setContentView(binding.getRoot());
    }

    /**
     * Dialog calls onCreate during its first show, so the list is built when the sheet first
     * appears, not when the dialog is constructed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets BottomSheetDialog finish its own window setup before the content is populated.
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        // getContext() is the dialog's themed context, so anything the adapter inflates uses the
        // theme passed to super. The list is rebuilt here each time setupViews runs.
        adapter = new ChangeLogAdapter(getContext(), buildChangeLogs());
        // reverseLayout is false, so index 0 (the first release added in buildChangeLogs) is drawn
        // at the top. Passing true would put the oldest release first.
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.itemList.setAdapter(adapter);
        // The lambda ignores the clicked view; any tap on the icon closes the sheet.
        binding.iconImage.setOnClickListener(v -> dismiss());
    }

    // Release notes, newest release first.
    private ArrayList<ChangeLog> buildChangeLogs(){

        // The order of the add calls is the display order, so a new release belongs at the top of
        // this method.
        ArrayList<ChangeLog> changeLogs = new ArrayList<>();
        // Reassigned to a fresh ArrayList before each release, so no two ChangeLog objects receive
        // the same list object. Clearing and reusing one list would instead give every entry the
        // same list.
        ArrayList<String> logs;

        logs = new ArrayList<>();
        // Each string becomes one bullet under its release title; the text is shown as written,
        // with no lookup from resources.
        logs.add("قابلیت جدید «پرداخت آسان»: همه اقساط، حق عضویت‌ها و سهم‌های پرداخت‌نشده شما در همه صندوق‌ها یک‌جا، با کیف پول یا درگاه");
        logs.add("«درخواست برداشت از سرمایه» در چهار قدم، همراه با پیگیری درخواست‌ها برای اعضا و مدیران");
        logs.add("«درخواست وام» قدم‌به‌قدم؛ مدیران می‌توانند برای عضو دیگر هم درخواست ثبت کنند و ضامن پیشنهاد دهند");
        logs.add("«اعطای وام» جدید برای مدیران: انتخاب عضو با امتیاز، جدول اقساط قابل ویرایش و انتخاب ضامن");
        logs.add("صفحه جدید جزئیات وام: انتخاب و پرداخت چند قسط با هم، ضامن‌های وام و «پیگیری از ضامن‌ها»");
        logs.add("صفحه «وام‌های درخواستی» با تب‌ها، مرتب‌سازی و فیلتر");
        logs.add("تسویه و خروج اعضا برای مدیران در یک برگه: پرداخت از همیان به حساب عضو، یا فقط ثبت");
        logs.add("نمایش نام صاحب حساب در انتخاب حساب، و افزودن حساب بدون ترک صفحه");
        logs.add("نقش «بانی» در صندوق‌های پس‌انداز، و «اصلاح نام و شماره» اعضا برای مدیران");
        logs.add("فیلتر تراکنش‌ها بر اساس صندوق، نوع تراکنش و بازه زمانی");
        logs.add("بهبود سرعت و پایداری و رفع باگ‌های گزارش شده");
        // The boolean is true only for this first entry and false for all 22 that follow. When
        // adding a newer release above it, pass true for the new one and switch this one to false
        // to keep a single flagged entry.
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۵.۱۲", true, logs));

        logs = new ArrayList<>();
        logs.add("قابلیت جدید «پشتیبانی آنلاین»: پاسخ فوری به سؤال‌های شما درباره صندوق، وام و اقساط، و ارتباط با کارشناس پشتیبانی در صورت نیاز");
        logs.add("صفحه خانه جدید: پرداخت‌ها، سرمایه و ضمانت‌های شما در یک نگاه");
        logs.add("داشبورد مدیریت جدید برای مدیران صندوق پس‌انداز: کارهای امروز، وضعیت صندوق، نمودارها و کارنامه اعضا");
        logs.add("پیگیری درخواست وام همراه با نظر مدیران و تاریخچه درخواست");
        logs.add("امکان پرداخت اقساط و حق عضویت برای عضو دیگر");
        logs.add("تنظیمات اعلان‌ها و بخش پیام‌ها و اطلاعیه‌های جدید");
        logs.add("ظاهر جدید تراکنش‌ها و وام‌های صندوق و صفحه ضمانت‌های من");
        logs.add("بهبود سرعت و پایداری و رفع باگ‌های گزارش شده");
        // Titles are plain strings with the version written in Persian digits. Nothing here reads
        // the installed version, so titles must be kept in step with the build by hand.
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۵.۱۰", false, logs));

        logs = new ArrayList<>();
        logs.add("توسعه احرازهویت (شاهکار)");
        logs.add("توسعه قوانین و مقررات مبارزه با پول شویی بانک مرکزی");
        logs.add("بهبود سرعت در بستر اینترت ملی");
        logs.add("توسعه بنر اطلاع رسانی همیان");
        logs.add("بهبود صندوق های قرعه کشی و ثبت تراکنش");
        logs.add("بروز رسانی تاریخ های شمسی و تقویم");
        logs.add("رفع مشکل تسویه و اخراج اعضا");
        logs.add("برخی از باگ های گزارش شده را رفع کردیم");
        logs.add("تجربه کاربری را در چند بخش بهبود دادیم");
        // A release may list any number of bullets; this one has nine, while the shortest ones
        // further down have two.
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۵", false, logs));

        logs = new ArrayList<>();
        logs.add("پیاده سازی درگاه جدید برای پرداخت های کارت به کارت");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۳", false, logs));

        logs = new ArrayList<>();
        logs.add("پیاده سازی اطلاع‌رسانی برای مدیران صندوق‌های پس‌انداز");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲.۳۲", false, logs));

        logs = new ArrayList<>();
        logs.add("امکان تغییر مبلغ تعهدات در صندوق‌های پس‌انداز");
        logs.add("امکان ویرایش مبلغ قسط‌های صندوق‌های پس‌‌انداز");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲.۲۴", false, logs));

        logs = new ArrayList<>();
        logs.add("ریدیزاین تراکنش‌های صندوق پس‌انداز");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲.۱۵", false, logs));

        logs = new ArrayList<>();
        logs.add("به‌روزرسانی اطلاعات سرمایه عضو پس‌انداز بعد از لغو تراکنش");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲.۱۴", false, logs));

        logs = new ArrayList<>();
        logs.add("قابل کلیک شدن لینک‌های وارد شده در تابلو اعلانات");
        logs.add("رفع مشکل دسترسی به فایل‌ها برای اندروییدهای ۱۱ به بالا");
        logs.add("مشاهده‌ی «جزییات صندوق» پس از ایجاد صندوق");
        logs.add("فعال شدن امکان «ثبت وام در گذشته»");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲.۱۲", false, logs));

        logs = new ArrayList<>();
        logs.add("بهبود رابط کاربری «کارت‌های بانکی»");
        logs.add("رفع مشکل ورود به اپ برای اندروییدهای ۶ به پایین");
        logs.add("بروزرسانی «سوالات متداول» در اپلیکیشن");
        logs.add("بهبود دسترسی اعضای صندوق پس‌انداز به اساسنامه");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲.۷", false, logs));

        logs = new ArrayList<>();
        logs.add("بازبینی و بهبود فرایند «ایجاد صندوق پس‌انداز»");
        logs.add("نمایش «وضعیت پرداخت قسط» روی کارت‌های صندوق پس‌انداز");
        logs.add("بهبود تجربه کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۲", false, logs));

        logs = new ArrayList<>();
        logs.add("قابلیت جدید «راهنمایی همیان در ساخت صندوق پس‌انداز»");
        logs.add("امکان پشتیبانی از اندروید ۱۳");
        logs.add("بهبود رابط کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۱", false, logs));

        logs = new ArrayList<>();
        logs.add("بهبود و ارتقای رابط کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        // Like the other two-item releases, this one adds only a title and generic bullets, yet it
        // still needs its own fresh list.
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۹۰.۱", false, logs));

        logs = new ArrayList<>();
        logs.add("قابلیت جدید «تابلو اعلانات» در صندوق های پس‌انداز");
        logs.add("بهبود رابط کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۹.۱۵", false, logs));

        logs = new ArrayList<>();
        logs.add("قابلیت جدید «اساسنامه» در صندوق های پس‌انداز");
        logs.add("بهبود رابط کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۹.۷", false, logs));

        logs = new ArrayList<>();
        logs.add("قابلیت جدید «تابلو اعلانات» در صندوق های قرعه‌کشی");
        logs.add("امکان داشتن ۰ تا ۹۹۹ سهم کامل و همچنین خرده سهم برای مدیران صندوق‌های قرعه‌کشی");
        logs.add("بهبود رابط کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۹", false, logs));

        logs = new ArrayList<>();
        logs.add("امکان فیلتر لیست اعضا و لیست وام ها بر اساس بیشترین و کمترین بدهکاری در صندوق‌های پس‌انداز");
        logs.add("افزودن امکان «جستجو» و «فیلتر» در تب تراکنش‌ها و هزینه‌ها در صندوق‌های پس‌انداز و قرعه‌کشی");
        logs.add("امکان افزودن ۲۰ عضو در صندوق‌های رایگان");
        logs.add("بهبود رابط کاربری و رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۸.۶", false, logs));

        logs = new ArrayList<>();
        logs.add("بهبود رابط کاربری");
        logs.add("رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۷.۱۱", false, logs));

        logs = new ArrayList<>();
        logs.add("رفع مشکل شارژ کیف پول");
        logs.add("امکان دانلود مستقیم خروجی اکسل گزارش صندوق پس‌انداز");
        logs.add("بهبود رابط کاربری و رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۷.۱۰", false, logs));

        logs = new ArrayList<>();
        logs.add("امکان ویرایش مبلغ و سررسید پرداخت هر قسط در زمان اعطای وام");
        logs.add("دسترسی مدیران صندوق‌های پس‌انداز به لینک وب پرداخت اقساط وام هر یک از اعضا");
        logs.add("امکان تنفس‌دهی روزانه برای تغییر سررسید پرداخت اقساط اعضا، توسط مدیران صندوق‌های پس‌انداز");
        logs.add("امکان تعیین «مبلغ کارمزد» به تومان، توسط مدیران صندوق پس‌انداز");
        logs.add("افزودن «درخواست خروج» برای اعضایی که تمایل به خروج از صندوق پس‌اندازی که دعوت شده‌اند را دارند");
        // This entry is also the pattern for multi-feature releases: one add per bullet, then one
        // ChangeLog with the flag left false.
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۶.۹", false, logs));

        logs = new ArrayList<>();
        logs.add("امکان بدون سهم بودن مدیران صندوق قرعه‌کشی");
        logs.add("بهبود رابط کاربری و رفع باگ‌های گزارش شده");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۶.۶", false, logs));

        logs = new ArrayList<>();
        logs.add("امکان «احراز هویت» جهت تامین امنیت تراکنش‌های کاربران، برای مدیران صندوق‌هایی که متقاضی درگاه هستند");
        logs.add("قابلیت تغییر پلن به «نسخه‌ی کارمزدی» در صندوق‌های پس‌انداز");
        logs.add("برداشت وجه بدون کسر از سرمایه شخصی برداشت کننده جهت امور خیریه و... در صندوق‌های پس‌انداز");
        logs.add("امکان لغو پرداخت هایی که از طریق درگاه انجام نشده‌است برای مدیران صندوق های پس‌انداز");
        logs.add("امکان ثبت «ضامن» و «معرف» برای هر یک از اعضا در زمان افزودن یا ویرایش عضو، توسط مدیر صندوق پس‌انداز");
        logs.add("امکان ثبت «درخواست وام» توسط اعضای صندوق پس‌انداز");
        logs.add("امکان تعیین اولویت وام درخواستی، انتخاب حساب موردنظر برای واریز وام توسط اعضای صندوق‌های پس‌انداز");
        logs.add("جستجوی اعضا از طریق شماره موبایل");
        logs.add("افزودن بخش «امتیازدهی» به منوی اپ");
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۸۶.۱", false, logs));

        logs = new ArrayList<>();
        logs.add("بهبود گزارش اکسلی صندوق های پس‌انداز");
        logs.add("بهبود «سرچ» در در صندوق‌های پس‌انداز");
        logs.add("قابلیت تعیین «شماره در صف اولویت» برای درخواست دهنده‌های وام صندوق‌های پس‌انداز");
        logs.add("بهبود رابط کاربری و رفع باگ‌های گزارش شده");
        // The oldest entry, added last, so it appears at the bottom of the list.
        changeLogs.add(new ChangeLog("تغییرات نسخه ۱.۸۷۷", false, logs));

        // Returns a new list on each call, and setupViews hands it straight to the adapter.
        return changeLogs;
    }

    /**
     * Overridden so the sheet is expanded on every show, not only the first; otherwise the
     * behavior's default state would apply.
     */
    @Override
    public void show() {
        // super.show must run first. On the first call it triggers onCreate and attaches the view
        // hierarchy, so the lookup below can find the sheet; before that, findViewById returns
        // null.
        super.show();
        // Open the sheet fully expanded.
        View view = findViewById(ViewIds.bottomSheet);
        // Throws a NullPointerException right here if no view with that id is in the hierarchy,
        // which makes that failure point explicit.
        Objects.requireNonNull(view);
        // from throws IllegalArgumentException unless the view's layout params carry a
        // BottomSheetBehavior. STATE_EXPANDED shows the sheet at its full height at once, instead
        // of requiring a drag.
        BottomSheetBehavior.from(view)
                .setState(BottomSheetBehavior.STATE_EXPANDED
                );
    }
}
