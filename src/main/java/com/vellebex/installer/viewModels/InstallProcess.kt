/*
 * Which job the current flow does; NONE means none chosen.
 */
package com.vellebex.installer.viewModels

enum class InstallProcess {
    INSTALL,
    UNINSTALL,
    NONE
}
