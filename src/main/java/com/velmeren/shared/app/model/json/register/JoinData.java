/*
 * Plain holder for the reply to a registration start: an error, a join type string and the
 * registration data, with value-based equals, hashCode and toString.
 */
package com.velmeren.shared.app.model.json.register;

import com.velmeren.shared.app.model.registration.RegistrationError;

/**
 * Data retrieved after initiate user registration.
 */
public class JoinData {
	RegistrationError error;
	String joinType;
	RegistrationData data;

	public RegistrationData getData() {
		return data;
	}

	public void setData(RegistrationData data) {
		this.data = data;
	}

	public RegistrationError getError() {
		return error;
	}

	public void setError(RegistrationError error) {
		this.error = error;
	}

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing exact classes means a subclass instance never equals a JoinData, which keeps
		// equals symmetric.
		if (o == null || JoinData.class != o.getClass()) return false;

		JoinData joinData = (JoinData) o;

		if (data != null ? !data.equals(joinData.data) : joinData.data != null) return false;
		if (error != null ? !error.equals(joinData.error) : joinData.error != null) return false;
		return joinType != null ? joinType.equals(joinData.joinType) : joinData.joinType == null;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0, and each step multiplies by 31 before adding, so with all three
		// fields null the result is 0.
		int result = data != null ? data.hashCode() : 0;
		result = 31 * result + (error != null ? error.hashCode() : 0);
		result = 31 * result + (joinType != null ? joinType.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "JoinData{" +
				"data=" + data +
				", error=" + error +
				", joinType='" + joinType + '\'' +
				'}';
	}
}
