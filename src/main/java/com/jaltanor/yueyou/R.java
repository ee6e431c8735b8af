package com.jaltanor.yueyou;

public final class R {
	private R() {
	}
	public static final class xml{
		public static int network_security_config = 0x7f040000;
		private xml(){}
	}

	public static final class attr {
		public static int drawerArrowStyleCHK = 0x7f010000;
		private attr() {
		}
	}

	public static final class mipmap {
		public static int icon = 0x7f020000;

		private mipmap() {
		}
	}

	public static final class string {
		public static int app_name = 0x7f030000;

		private string() {
		}
	}
}
