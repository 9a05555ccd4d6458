/*
 * Holds the personal profile fields sent for a user as public fields, marked @Keep so code
 * shrinking leaves them in place. Instances come only from Builder, which turns a timestamp into a
 * formatted date string and a Gender into its integer key.
 */
package com.melnenix.android.login.api;

import androidx.annotation.Keep;

import x7.Gender;

@Keep
public class PersonalParams {
	public String FirstName;
	public String LastName;
	public Integer Gender;
	public String BirthDate;

	private PersonalParams(String firstName, String lastName, Integer gender, String birthDate) {
		FirstName = firstName;
		LastName = lastName;
		Gender = gender;
		BirthDate = birthDate;
	}

	/**
	 * Mutable and reusable: build takes a snapshot of the current values, and clear resets all
	 * four to null for the next use.
	 */
	public static class Builder{
		private String firstName;
		private String lastName;
		private Integer gender;
		private String birthDate;

		public PersonalParams build() {
			return new PersonalParams(firstName, lastName, gender, birthDate);
		}

		public void clear() {
			firstName = null;
			lastName = null;
			gender = null;
			birthDate = null;
		}

		public Builder setBirthDate(long birthDate) {
			// Zero means no date, so the field stays null; any other value, for example a nonzero
			// millisecond timestamp, goes through DateUtils.formatDate.
			if (birthDate == 0) this.birthDate = null;
			else this.birthDate = i2.DateUtils.formatDate(birthDate);
			return this;
		}

		public Builder setFirstName(String firstName) {
			this.firstName = firstName;
			return this;
		}

		public Builder setGender(Gender gender) {
			// A null Gender clears the field; otherwise the stored value is the enum's key rather
			// than the enum itself.
			if (gender != null) {
				this.gender = gender.getKey();
			} else {
				this.gender = null;
			}
			return this;
		}

		public Builder setLastName(String lastName) {
			this.lastName = lastName;
			return this;
		}
	}
}
