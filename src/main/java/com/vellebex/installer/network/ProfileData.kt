/*
 * Holds a person's name, phone number, badge number and job type.
 */
package com.vellebex.installer.network

data class ProfileData(
    val name: String,
    val phoneNumber: String,
    val badgeNumber: String,
    val jobType: String
)
