/*
 * Connects the views of an inflated MainActivity layout to the activity's fields and click
 * methods, and later clears those fields. bind works through a fixed list of view ids. For each id
 * it asks the Finder for the view inside source, casts it to the field's type and stores it on
 * target. Where the id also has a handler, it installs a click listener that calls that method on
 * target. unbind only nulls the same fields, so bind must run before any field is read, and unbind
 * only after the views are no longer used.
 */
package com.DalvaVo.campus.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DalvaVo.campus.R;

/**
 * The type bound lets one binder serve MainActivity or any subclass of it. ButterKnife.bind(this)
 * in MainActivity.onCreate reaches this class by looking it up under the target class name with
 * the $$ViewBinder suffix.
 */
public class MainActivity$$ViewBinder<T extends com.DalvaVo.campus.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; for an activity it is the activity itself. The
   * single local view is reused for every id, so each listener is installed right after its own
   * lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in the message, when the id is absent. A
    // layout missing any id here therefore stops bind part way, and only the fields assigned
    // before that point are set.
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'btn_menu'");
    // castView checks the found view against the field's declared type (ImageButton for btnMenu)
    // and throws a descriptive error if it does not match.
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    // The debouncing listener uses one enabled flag shared by all such listeners, and re-enables
    // it on the next main-thread post. A second tap on this or any other bound view before then is
    // dropped, so a double tap cannot run btn_menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_menu();
      }
    });
    // Ids without a handler, such as this one, are only looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The three floating-menu buttons are bound with both a field and a click method, each calling
    // the target method of the same name.
    view = finder.findRequiredView(source, R.id.menu_item1, "field 'menuItem1' and method 'menuItem1'");
    target.menuItem1 = finder.castView(view, R.id.menu_item1, "field 'menuItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuItem1();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_item2, "field 'menuItem2' and method 'menuItem2'");
    target.menuItem2 = finder.castView(view, R.id.menu_item2, "field 'menuItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuItem2();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_item3, "field 'menuItem3' and method 'menuItem3'");
    target.menuItem3 = finder.castView(view, R.id.menu_item3, "field 'menuItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuItem3();
      }
    });
    view = finder.findRequiredView(source, R.id.multiple_actions, "field 'multipleActions'");
    target.multipleActions = finder.castView(view, R.id.multiple_actions, "field 'multipleActions'");
    view = finder.findRequiredView(source, R.id.cl_main, "field 'clMain'");
    target.clMain = finder.castView(view, R.id.cl_main, "field 'clMain'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.iv_logout, "field 'ivLogout' and method 'iv_logout'");
    target.ivLogout = finder.castView(view, R.id.iv_logout, "field 'ivLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_logout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'tv_fans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_fans();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'tv_follow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_follow();
      }
    });
    view = finder.findRequiredView(source, R.id.me, "field 'me' and method 'me'");
    target.me = finder.castView(view, R.id.me, "field 'me'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.me();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scanner, "field 'llScanner' and method 'll_scanner'");
    target.llScanner = finder.castView(view, R.id.ll_scanner, "field 'llScanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_scanner();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'll_nearby'");
    target.llNearby = finder.castView(view, R.id.ll_nearby, "field 'llNearby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_nearby();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_official_message, "field 'llOfficialMessage' and method 'll_official_message'");
    target.llOfficialMessage = finder.castView(view, R.id.ll_official_message, "field 'llOfficialMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_official_message();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llShare();
      }
    });
    // Several drawer handlers above call drawerLayout.closeDrawer. They read this field only at
    // click time, after bind has finished, so assigning it this late still leaves them a non-null
    // drawer.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.tv_official_num, "field 'tvOfficialNum'");
    target.tvOfficialNum = finder.castView(view, R.id.tv_official_num, "field 'tvOfficialNum'");
    view = finder.findRequiredView(source, R.id.tv_sign_gold, "field 'tvSignGold'");
    target.tvSignGold = finder.castView(view, R.id.tv_sign_gold, "field 'tvSignGold'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'llGold' and method 'llGold'");
    target.llGold = finder.castView(view, R.id.ll_gold, "field 'llGold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llGold();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_talk_num, "field 'tvTalkNum'");
    target.tvTalkNum = finder.castView(view, R.id.tv_talk_num, "field 'tvTalkNum'");
    view = finder.findRequiredView(source, R.id.ll_talk, "field 'llTalk' and method 'llTalk'");
    target.llTalk = finder.castView(view, R.id.ll_talk, "field 'llTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llTalk();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'tv_member'");
    target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_member();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'll_service'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_service();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ask_offical, "field 'llAskOffical' and method 'll_ask_offical'");
    target.llAskOffical = finder.castView(view, R.id.ll_ask_offical, "field 'llAskOffical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_ask_offical();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mygroup, "field 'llMygroup' and method 'll_mygroup'");
    target.llMygroup = finder.castView(view, R.id.ll_mygroup, "field 'llMygroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_mygroup();
      }
    });
    // ll_setting has a handler but no field. Nothing is stored on target here, and unbind has
    // nothing of its own to clear for this view.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'll_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_setting();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. This lets the activity drop its
   * references to the views. The click listeners installed by bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.btnMenu = null;
    target.viewpagertab = null;
    target.btnSearch = null;
    target.toolbar = null;
    target.appbar = null;
    target.container = null;
    target.menuItem1 = null;
    target.menuItem2 = null;
    target.menuItem3 = null;
    target.multipleActions = null;
    target.clMain = null;
    target.ivBg = null;
    target.ivLogout = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.me = null;
    target.llScanner = null;
    target.llNearby = null;
    target.llOfficialMessage = null;
    target.llShare = null;
    target.drawerLayout = null;
    target.tvAllNum = null;
    target.tvOfficialNum = null;
    target.tvSignGold = null;
    target.llGold = null;
    target.tvTalkNum = null;
    target.llTalk = null;
    target.tvMember = null;
    target.llService = null;
    target.llAskOffical = null;
    target.llMygroup = null;
  }
}
