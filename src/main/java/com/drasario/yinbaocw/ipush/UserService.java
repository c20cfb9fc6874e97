/*
 * Declares a JPush JCommonService subclass with no members of its own, so all of its behaviour is
 * inherited.
 */
package com.drasario.yinbaocw.ipush;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
