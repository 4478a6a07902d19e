/*
 * Holds the members and bank accounts used for a manual cashout; update refills both lists with
 * new objects copied from the given entries through Member.update and BankAccount.load, and the
 * getters hand out the live lists.
 */
package ir.brireto.cashbox.models.cashbox;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;

public class ManualCashoutModel {
	private ArrayList<Member> memberships = new ArrayList<>();
	private ArrayList<BankAccount> bankAccounts = new ArrayList<>();

	public ArrayList<BankAccount> getBankAccounts() {
		return bankAccounts;
	}

	public ArrayList<Member> getMemberships() {
		return memberships;
	}

	public void update(ArrayList<Member> m, ArrayList<BankAccount> b) {
		memberships.clear();
		for (int i = 0; i < m.size(); i++) {
			Member mem = new Member();
			mem.update(m.get(i));
			memberships.add(mem);

		}

		bankAccounts.clear();
		for (int i = 0; i < b.size(); i++) {
			BankAccount account = new BankAccount();
			account.load(b.get(i));
			bankAccounts.add(account);
		}
	}
}
