package com.example.menu;

public final class R {
	public static final class attr {
		public static final int metaButtonBarButtonStyle=0x7f010001;
		public static final int metaButtonBarStyle=0x7f010000;
	}
	public static final class color {
		public static final int black_overlay=0x7f070000;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f050000;
		public static final int activity_vertical_margin=0x7f050001;
	}
	public static final class drawable {
		public static final int arrow=0x7f020000;
		public static final int bgmain=0x7f020001;
		public static final int bgmain1=0x7f020002;
		public static final int cardstyle=0x7f020003;
		public static final int commentbg=0x7f020004;
		public static final int ic_launcher=0x7f020005;
		public static final int mypic=0x7f020006;
		public static final int splash=0x7f020007;
		public static final int splash1=0x7f020008;
		public static final int userpig=0x7f020009;
	}
	public static final class id {
		public static final int DishLinear=0x7f0a0013;
		public static final int LinearLayout1=0x7f0a0000;
		public static final int LinearLayout2=0x7f0a0020;
		public static final int LinearViewContainer=0x7f0a0019;
		public static final int MenuItem=0x7f0a0023;
		public static final int RelativeLayout1=0x7f0a0001;
		public static final int ScrollComments=0x7f0a0012;
		public static final int ScrollView1=0x7f0a0016;
		public static final int Space1=0x7f0a000b;
		public static final int action_settings=0x7f0a0028;
		public static final int button1=0x7f0a0006;
		public static final int button2=0x7f0a0011;
		public static final int cardimg=0x7f0a0026;
		public static final int cardtext=0x7f0a0027;
		public static final int comList=0x7f0a000a;
		public static final int comName=0x7f0a0021;
		public static final int comNameInp=0x7f0a0004;
		public static final int comText=0x7f0a0022;
		public static final int comTextInp=0x7f0a0005;
		public static final int desc=0x7f0a000e;
		public static final int detailpic=0x7f0a0009;
		public static final int dishListActivity=0x7f0a0014;
		public static final int dish_price=0x7f0a000c;
		public static final int dishinmenu=0x7f0a0024;
		public static final int dishtitle=0x7f0a0008;
		public static final int fwb=0x7f0a0007;
		public static final int getOrder=0x7f0a0025;
		public static final int goList=0x7f0a0018;
		public static final int gridview=0x7f0a0003;
		public static final int imageView1=0x7f0a001e;
		public static final int imageView2=0x7f0a001f;
		public static final int login=0x7f0a001a;
		public static final int menulist=0x7f0a0017;
		public static final int menutitle=0x7f0a0002;
		public static final int nextDish=0x7f0a0010;
		public static final int orderThis=0x7f0a001c;
		public static final int pager=0x7f0a001d;
		public static final int pass=0x7f0a001b;
		public static final int prevDish=0x7f0a000f;
		public static final int scrollView1=0x7f0a000d;
		public static final int textView1=0x7f0a0015;
	}
	public static final class layout {
		public static final int activity_adapter_list=0x7f030000;
		public static final int activity_add_comment=0x7f030001;
		public static final int activity_admin_access=0x7f030002;
		public static final int activity_cart=0x7f030003;
		public static final int activity_details=0x7f030004;
		public static final int activity_dish=0x7f030005;
		public static final int activity_dish_list=0x7f030006;
		public static final int activity_main=0x7f030007;
		public static final int activity_menu=0x7f030008;
		public static final int activity_menu_list=0x7f030009;
		public static final int activity_security=0x7f03000a;
		public static final int activity_swype_details=0x7f03000b;
		public static final int buttonshape=0x7f03000c;
		public static final int cm_item=0x7f03000d;
		public static final int dish_item=0x7f03000e;
		public static final int fragment_swype_details=0x7f03000f;
		public static final int item=0x7f030010;
		public static final int layout=0x7f030011;
		public static final int menu_item=0x7f030012;
	}
	public static final class menu {
		public static final int adapter_list=0x7f090000;
		public static final int add_comment=0x7f090001;
		public static final int admin_access=0x7f090002;
		public static final int comments=0x7f090003;
		public static final int detail_adapter_actibity=0x7f090004;
		public static final int detail_swaip=0x7f090005;
		public static final int detail_swype=0x7f090006;
		public static final int details=0x7f090007;
		public static final int dish=0x7f090008;
		public static final int main=0x7f090009;
		public static final int menu=0x7f09000a;
		public static final int swype_details=0x7f09000b;
	}
	public static final class string {
		public static final int action_settings=0x7f080000;
		public static final int adress=0x7f080001;
		public static final int app_name=0x7f080002;
		public static final int dummy_button=0x7f080003;
		public static final int dummy_content=0x7f080004;
		public static final int hello_world=0x7f080005;
		public static final int title_activity_adapter_list=0x7f080006;
		public static final int title_activity_add_comment=0x7f080007;
		public static final int title_activity_admin_access=0x7f080008;
		public static final int title_activity_comments=0x7f080009;
		public static final int title_activity_comming=0x7f08000a;
		public static final int title_activity_detail_adapter_actibity=0x7f08000b;
		public static final int title_activity_detail_swaip=0x7f08000c;
		public static final int title_activity_detail_swype=0x7f08000d;
		public static final int title_activity_details=0x7f08000e;
		public static final int title_activity_dish=0x7f08000f;
		public static final int title_activity_main=0x7f080010;
		public static final int title_activity_swype_details=0x7f080011;
		public static final int title_section1=0x7f080012;
		public static final int title_section2=0x7f080013;
		public static final int title_section3=0x7f080014;
		public static final int url=0x7f080015;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f040000;
		public static final int AppTheme=0x7f040003;
		public static final int ButtonBar=0x7f040004;
		public static final int ButtonBarButton=0x7f040005;
		public static final int FullscreenActionBarStyle=0x7f040001;
		public static final int FullscreenTheme=0x7f040002;
	}
	public static final class styleable {
		public static final int[] ButtonBarContainerTheme={
			0x7f010000, 0x7f010001
		};
		public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle=1;
		public static final int ButtonBarContainerTheme_metaButtonBarStyle=0;
	}
	public static final class array {
		public static final int menu_elements=0x7f060000;
	}
}
