/*
 * The platform a device goes on; it steers the steps.
 */
package com.vellebex.installer.viewModels

enum class InstallType {
    CONTAINER,
    TRUCK,
    CHASSIS
}
