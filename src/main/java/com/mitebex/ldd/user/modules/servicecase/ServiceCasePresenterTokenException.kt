/*
 * Shows a fixed toast text. Being private, it is visible only within this file.
 */
package com.mitebex.ldd.user.modules.servicecase

import com.mitebex.ldd.user.utils.ToastUtil

private fun showTokenException() {
    ToastUtil.setToast("Has been Exception!")
}
